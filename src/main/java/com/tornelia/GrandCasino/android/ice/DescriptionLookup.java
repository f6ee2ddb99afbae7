package com.tornelia.GrandCasino.android.ice;

import android.util.Log;

import org.ksoap2.serialization.SoapObject;

public final class DescriptionLookup {
	private static SoapObject node;

	public static String lookupDescription(String parent, String key,
			String subKey) {
		String desc = " ";

		try {
			SoapObject group = (SoapObject) node.getProperty(parent);

			if (subKey == null) {
				desc = "" + group.getProperty(key);
			} else {
				group = (SoapObject) group.getProperty(key);
				desc = "" + group.getProperty(subKey);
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
