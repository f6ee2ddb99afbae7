package com.tornelia.GrandCasino.android.ice;

import android.util.Log;

import a.a.b.e;

public final class DescriptionLookup {
	private static e node;

	public static String lookupDescription(String parent, String key,
			String subKey) {
		String desc = " ";

		try {
			e e = (e) node.a(parent);

			if (subKey == null) {
				desc = "" + e.a(key);
			} else {
				e = (e) e.a(key);
				desc = "" + e.a(subKey);
			}
		} catch (Exception e) {
			if (subKey != null)
				Log.e("ICEDescriptions", "No node found, looking for " + parent
						+ " " + key + " " + subKey);
			else {
				Log.e("ICEDescriptions", "No node found, looking for " + parent
						+ " " + key + " ");
			}
		}

		return desc;
	}

	public static boolean loadLanguageNode(String serviceUrl,
			String deviceLanguage) {
		node = com.tornelia.GrandCasino.android.network.WebServiceClient.fetchLanguageResources(serviceUrl
				+ "WSSystemFunction.asmx?wsdl", "getLanguageDesc",
				deviceLanguage);

		if (node != null) {
			return true;
		}

		return false;
	}
}
