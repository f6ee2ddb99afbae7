package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;

import java.util.ArrayList;

/**
 * Handles checking and unchecking one modifier option, found by groupIndex and itemIndex in the
 * static modifierGroups list. Options with nested groups also open DiningStoreMenusOptionSets when
 * checked.
 */
final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
   private int groupIndex;
   private int itemIndex;
   private DiningStoreMenusWithOptions options;

   OptionCheckListener(DiningStoreMenusWithOptions options, int groupIndex, int itemIndex) {
      this.options = options;
      this.groupIndex = groupIndex;
      this.itemIndex = itemIndex;
   }

   // Removes the option from the current selections and unchecks its nested options.
   private void deselectItem(int optionPosition, int groupPosition) {
      // Selections for the current groupKey are matched with contains and indexOf, so the stored
      // equal instance is the one removed. If the option is not selected, nothing changes.
      ArrayList selections = DiningStoreMenusWithOptions.groupsByKey.get(this.options.groupKey);
      if(selections.contains(DiningStoreMenusWithOptions.modifierGroups.get(groupPosition).getOptions().get(optionPosition))) {
         ModifierInfo selected = (ModifierInfo)selections.get(selections.indexOf(DiningStoreMenusWithOptions.modifierGroups.get(groupPosition).getOptions().get(optionPosition)));
         // Nested options are unchecked before the parent is removed, so their checked flags do
         // not carry over to the next selection.
         this.resetSelection(selected.getGroups());
         selections.remove(selected);
      }

   }

   // Unchecks every option in the given groups, descending into nested groups.
   private void resetSelection(ArrayList groups) {
      // Walks every group and option depth first. An empty list does nothing, and the recursion
      // only goes as deep as the nesting.
      for(int groupPosition = 0; groupPosition < groups.size(); ++groupPosition) {
         ArrayList choices = ((ModifierGroup)groups.get(groupPosition)).getOptions();
         for(int optionPosition = 0; optionPosition < choices.size(); ++optionPosition) {
            ((ModifierInfo)choices.get(optionPosition)).setChecked(false);
            if(((ModifierInfo)choices.get(optionPosition)).getGroups().size() > 0) {
               this.resetSelection(((ModifierInfo)choices.get(optionPosition)).getGroups());
            }
         }
      }

   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      Log.e("DiningStoreMenusWithOptions", "isChecked" + isChecked);
      // Four branches split on the new checked state and on whether the option has nested groups.
      // Exactly one branch runs per callback.
      if(isChecked && DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).getGroups().size() == 0) {
         DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).setChecked(true);
         // A checked option is added to both selectedGroupLists and the per-menu selections. Unchecking
         // removes it only from the per-menu list, through deselectItem.
         DiningStoreMenusWithOptions.selectedGroupLists.add(DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex));
         DiningStoreMenusWithOptions.groupsByKey.get(this.options.groupKey).add(DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex));
         DiningStoreMenusWithOptions.updateGroupSelection(this.groupIndex);
         this.options.renderOptions();
      } else if(!isChecked && DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).getGroups().size() == 0) {
         DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).setChecked(false);
         this.deselectItem(this.itemIndex, this.groupIndex);
         // The group's weight is counted again before updateGroupSelection, so it is rebuilt from the current
         // selections only.
         DiningStoreMenusWithOptions.countSelectedQuantity(this.groupIndex);
         DiningStoreMenusWithOptions.updateGroupSelection(this.groupIndex);
         this.options.renderOptions();
      } else if(isChecked && DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).getGroups().size() > 0) {
         DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).setChecked(true);
         DiningStoreMenusWithOptions.selectedGroupLists.add(DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex));
         ArrayList selections = DiningStoreMenusWithOptions.groupsByKey.get(this.options.groupKey);
         selections.add(DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex));
         DiningStoreMenusWithOptions.countSelectedQuantity(this.groupIndex);
         DiningStoreMenusWithOptions.updateGroupSelection(this.groupIndex);
         Intent intent = new Intent(this.options, DiningStoreMenusOptionSets.class);
         intent.putExtra("Collection", DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex));
         intent.putExtra("parentIndex", this.options.groupKey);
         intent.putExtra("DiningCartData", this.options.cartData);
         // infoindex is the position of the option in the per-menu selections, found by equals. If
         // an equal option was added earlier, indexOf returns that first position.
         intent.putExtra("infoindex", selections.indexOf(DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex)));
         this.options.startActivity(intent);
         Log.e("DiningStoreMenusWithOptions", "hashcode" + DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).hashCode());
      } else if(!isChecked && DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).getGroups().size() > 0) {
         DiningStoreMenusWithOptions.modifierGroups.get(this.groupIndex).getOptions().get(this.itemIndex).setChecked(false);
         this.deselectItem(this.itemIndex, this.groupIndex);
         DiningStoreMenusWithOptions.countSelectedQuantity(this.groupIndex);
         DiningStoreMenusWithOptions.updateGroupSelection(this.groupIndex);
         this.options.renderOptions();
      }

   }
}
