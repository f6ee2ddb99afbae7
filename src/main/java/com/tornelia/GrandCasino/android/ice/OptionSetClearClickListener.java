/*
 * Clears the option-set screen: it empties the unmet set names, resets the options, then drops the
 * menu's selection list from groupsByKey.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class OptionSetClearClickListener implements View.OnClickListener {
	private DiningStoreMenusOptionSets sets;
	
	OptionSetClearClickListener (DiningStoreMenusOptionSets sets) {
		this.sets = sets;
	}
	
	@Override
	public final void onClick(View view) {		
		sets.unmetSetNames.clear();
		DiningStoreMenusOptionSets.resetOptions(this.sets);
		DiningStoreMenusWithOptions.groupsByKey.remove(Integer.valueOf(sets.menuIndex));
	} 
}
