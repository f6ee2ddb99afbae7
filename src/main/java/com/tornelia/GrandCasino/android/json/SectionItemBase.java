/*
 * Shared name and description fields for the rows of both detail parsers.
 */
package com.tornelia.GrandCasino.android.json;

public abstract class SectionItemBase {


	public String itemName;
	public String itemDescription;
	
}
