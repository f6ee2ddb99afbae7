/*
 * Reacts to one option's check box on an option-set screen, found by group and item index. The
 * option is marked checked or unchecked, added to or removed from the menu's selection list in
 * DiningStoreMenusWithOptions.groupsByKey, and the screen recounts, updates availability and
 * redraws. Checking an option that has nested groups instead opens another option-set screen for
 * that option. Unchecking an option that is in the list resets its nested options at every depth.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;

import java.util.ArrayList;

final class OptionSetCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Together with itemIndex, this locates the option in sets.optionSets on every callback, so
	 * both must stay valid for that list.
	 */
	private int groupIndex;
	private int itemIndex;
	private DiningStoreMenusOptionSets sets;
	
	/**
	 * Acts only if the option is in the menu's selection list; the option is then removed from
	 * that list.
	 */
	private void clearNestedSelections(int itemIndex, int groupIndex) {
		// Keyed by the screen's menuIndex. If no list exists for it, get returns null and contains
		// throws, and add in addToSelection throws for the same reason.
		ArrayList listofselections = DiningStoreMenusWithOptions.groupsByKey.get(sets.menuIndex);
		// contains, indexOf and remove compare with equals, so the entry that is reset and removed
		// is the first one equal to the option, and any later duplicate stays.
		if(listofselections.contains(sets.optionSets.get(groupIndex).getOptions().get(itemIndex))){
			int i = listofselections.indexOf(sets.optionSets.get(groupIndex).getOptions().get(itemIndex));
			ModifierInfo modifier = (ModifierInfo) listofselections.get(i);			
			ArrayList groups = modifier.getGroups();
			deselectRecursively(groups);
			listofselections.remove(modifier);
		}
	}
	
	/**
	 * Depth-first walk that unchecks each option and marks it active again. For example, group A
	 * with option x, whose group B holds y and z, resets x, then y and z, before moving to x's
	 * next sibling in A.
	 */
	static void deselectRecursively(ArrayList groups) {
		for ( int i = 0; i < groups.size(); i++) {
		ModifierGroup group = (ModifierGroup) groups.get(i);
		ArrayList options = group.getOptions();
			for( int j = 0; j < options.size(); j++) {
				ModifierInfo option = ((ModifierInfo) options.get(j));
				option.setChecked(false);
				option.setActive(true);
					if(option.getGroups().size() > 0) {
					deselectRecursively(option.getGroups());
					}
				}
			}
		}
	
		/**
		 * Appends without a duplicate check, so an option checked twice is listed twice.
		 */
		private void addToSelection(int itemIndex, int groupIndex) {
		ArrayList listofselections = DiningStoreMenusWithOptions.groupsByKey.get(sets.menuIndex);
		listofselections.add(sets.optionSets.get(groupIndex).getOptions().get(itemIndex));
		}

		OptionSetCheckedChangeListener(DiningStoreMenusOptionSets sets,
		int groupIndex, int itemIndex){
			this.sets = sets;
			this.groupIndex = groupIndex;
			this.itemIndex = itemIndex;
			}
		
		@Override
		public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
			Log.e("DiningStoreMenusOptionSets", "isChecked" + isChecked);
		     // Branches on the new checked state and on whether the option has nested groups. Only
		     // checking an option with nested groups skips renderOptions and starts another
		     // screen.
		     if ( isChecked == true && sets.optionSets.get(groupIndex).getOptions().get(itemIndex).getGroups().size() == 0) {
			    	sets.optionSets.get(groupIndex).getOptions().get(itemIndex).setChecked(true);
			    	addToSelection(itemIndex, groupIndex);
			    	sets.updateAvailability(groupIndex);
			    	sets.renderOptions();
			 } else		 
			    if (isChecked == false && sets.optionSets.get(groupIndex).getOptions().get(itemIndex).getGroups().size() == 0 ){
			    	sets.optionSets.get(groupIndex).getOptions().get(itemIndex).setChecked(false);
			    	clearNestedSelections(itemIndex, groupIndex);
			    	sets.countSelected(groupIndex);
				    sets.updateAvailability(groupIndex);
				    sets.renderOptions();
			    }	else  
		    	if (isChecked == true && sets.optionSets.get(groupIndex).getOptions().get(itemIndex).getGroups().size() > 0){
				    	sets.optionSets.get(groupIndex).getOptions().get(itemIndex).setChecked(true);			    	
				    	addToSelection(itemIndex, groupIndex);
				    	sets.countSelected(groupIndex);
				    	sets.updateAvailability(groupIndex);
				    	// Read after addToSelection, so infoindex is the position of the first
				    	// entry equal to the option just added.
				    	ArrayList listofselections = DiningStoreMenusWithOptions.groupsByKey.get(sets.menuIndex);
				    	// Options with nested groups open another option-set screen instead of
				    	// redrawing.
				    	Intent optionintent = new Intent(sets, DiningStoreMenusOptionSets.class);
						// The child screen receives the option, this screen's menuIndex as
						// parentIndex, the cart data this screen was started with, and the
						// option's list position.
						optionintent.putExtra("Collection", sets.optionSets.get(groupIndex).getOptions().get(itemIndex));
						optionintent.putExtra("parentIndex", sets.menuIndex);
						optionintent.putExtra("DiningCartData", sets.getIntent().getSerializableExtra("DiningCartData"));
						optionintent.putExtra("infoindex",listofselections.indexOf(sets.optionSets.get(groupIndex).getOptions().get(itemIndex)));
						Log.e("DiningStoreMenusOptionSets", "hashcode" + sets.optionSets.get(groupIndex).getOptions().get(itemIndex).hashCode() );
				    	sets.startActivity(optionintent);				    	
				 } else
				    	if (isChecked == false && sets.optionSets.get(groupIndex).getOptions().get(itemIndex).getGroups().size() > 0) {
				    		sets.optionSets.get(groupIndex).getOptions().get(itemIndex).setChecked(false);
				    		clearNestedSelections(itemIndex, groupIndex);
				    		sets.countSelected(groupIndex);
				    		sets.updateAvailability(groupIndex);
				    		sets.renderOptions();
				    	}				    
			} }
