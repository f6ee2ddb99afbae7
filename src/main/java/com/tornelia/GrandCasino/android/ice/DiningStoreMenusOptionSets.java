/*
 * Shows the option sets of one dining item as tables of checkboxes, keeps each set's checked
 * weight within its max, and closes only when every set has reached its minimum weight. onCreate
 * takes a new key in DiningStoreMenusWithOptions.groupsByKey, reads the chosen ModifierInfo from
 * the parent screen's list, and computes which options are available. onResume totals the cart and
 * calls renderOptions to build the rows from the model. Checking a box goes through the inner
 * listener, which clears single-choice sets and then hands off to the package-level
 * OptionSetCheckedChangeListener. The OK button runs checkMinimumSelections, and both a passing
 * check and Back remove this screen's key from groupsByKey.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class DiningStoreMenusOptionSets extends BaseDiningActivity
{
    private LinearLayout footerLayout;
    private AlphaAnimation dimAnimation;
    private AlphaAnimation fadeInAnimation;
    private ModifierInfo selectedItem;
    private static Stack menuStack = new Stack();
    private ArrayList stackExtra;
    /**
     * Set in onCreate from selectedItem.getGroups(). Every method indexes into it by set and
     * option position, so it must be non-null before renderOptions runs.
     */
    ArrayList<ModifierGroup> optionSets = null;
    /**
     * Titles of the sets that are below their minimum, rebuilt on each OK press.
     */
    ArrayList unmetSetNames = new ArrayList();
    /**
     * Text shown in place of a price for options whose price string is exactly "0".
     */
    private String freeLabel = DescriptionLookup.lookupDescription("dining", "free", null);
    private String itemCountText;
    private String totalPriceText;
    private double totalPrice;

    String errorMessage = DescriptionLookup.lookupDescription("dining", "modifiers", "errorMsg");
    /**
     * Position of the chosen item in the parent screen's list, from the "infoindex" extra.
     */
    private int infoIndex;
    /**
     * Key this screen registers in groupsByKey during onCreate. It is removed again on Back or
     * when OK passes.
     */
    int menuIndex;

    /**
     * Sums the weight strings of the checked options in one set rather than counting boxes:
     * checked options with weights 1 and 2 give 3. A weight that is not an integer throws
     * NumberFormatException.
     */
    final int countSelected(int setIndex)
    {
        int selectedCount = 0;

        for (int i=0;i<optionSets.get(setIndex).getOptions().size();i++)
        {
            if (optionSets.get(setIndex).getOptions().get(i).isChecked())
            {
                selectedCount+=Integer.valueOf(optionSets.get(setIndex).getOptions().get(i).getWeight()).intValue();
            }
        }
        return selectedCount;
    }


    /**
     * Rebuilds the whole option area from the model: for each set, a title view and then a table
     * with one row per option. Rows follow the isActive and isChecked flags, not the old views, so
     * a model change shows only after this runs.
     */
    final void renderOptions()
    {
        // Clear existing options first!!!
        footerLayout.removeAllViews();


        for (int i=0;i<optionSets.size();i++)
        {
        	Log.e("DiningStoreMenusOptionSets", "Size "+optionSets.size());
            LayoutInflater inflater = getLayoutInflater();

            // Section text
            View optionText = inflater.inflate(R.layout.option_text, null);
            TextView tvOptionText = ((TextView)optionText.findViewById(R.id.tv_optionText));
            tvOptionText.setText(optionSets.get(i).getTitle()); //show the title of the option set
            footerLayout.addView(optionText);

            // One options_cell table per set, and all of that set's option rows go into it.
            View view = inflater.inflate(R.layout.options_cell, null);
            TableLayout tableLayout = (TableLayout)view.findViewById(R.id.tableLayout1);

            for (int j=0;j<optionSets.get(i).getOptions().size();j++)
            {
                View viewLayout = inflater.inflate(R.layout.option_tablerow, null);
                TableRow tr = (TableRow)viewLayout.findViewById(R.id.tr_option);

                // Each checkbox is newly inflated, and its listener is attached only after its
                // checked state is set, so the setChecked calls below do not fire
                // onCheckedChanged.
                CheckBox cb = (CheckBox)tr.findViewById(R.id.cb_optionselection);

                // Inactive options are dimmed to half alpha and made unclickable, and their box
                // shows unchecked.
                if (!optionSets.get(i).getOptions().get(j).isActive())
                {

                    tr.startAnimation(dimAnimation);
                    cb.setChecked(false);
                    cb.setClickable(false);

                }
                else
                {

                    // Active rows return to full alpha in case an earlier render dimmed them.
                    tr.startAnimation(fadeInAnimation);

                    cb.setClickable(true);

                    if (optionSets.get(i).getOptions().get(j).isChecked())
                    {
                        cb.setChecked(true);
                    }
                    else
                    {
                        cb.setChecked(false);
                    }
                }

                TextView tvOptionName = (TextView)tr.findViewById(R.id.tv_optionname); //show the name of the option
                tvOptionName.setText(optionSets.get(i).getOptions().get(j).getItemName());

                // Find option price

                if (optionSets.get(i).getOptions().get(j).getPrice().equalsIgnoreCase("0"))
                {
                    // Only the exact string "0" counts as free, so "0.00" goes to the else branch
                    // and shows as a formatted dollar amount.
                    TextView tvOptionPrice = (TextView)tr.findViewById(R.id.tv_optionprice);
                    tvOptionPrice.setText(freeLabel);
                }
                else
                {
                    TextView tvOptionPrice = (TextView)tr.findViewById(R.id.tv_optionprice);
                    // Any other price is parsed as a double, and a non-numeric price throws
                    // NumberFormatException.
                    tvOptionPrice.setText("$"+WebServiceClient.formatAmount(Double.parseDouble(optionSets.get(i).getOptions().get(j).getPrice())));
                }

                // Set checkbox change listener
                cb.setOnCheckedChangeListener(new OptionSetCheckedChangeListener(i, j));

                tableLayout.addView(viewLayout);
            }

            // Add table view to footer layout
            footerLayout.addView(view);
        }
    }

    /**
     * Verifies which options are available and unavailable. Checks if current weight for option set would go over the max weight.
     * One weight left and user tries to check 2's option, this check will correct.
     * @param setIndex index of the option set to update
     */
    final void updateAvailability(int setIndex)
    {
        // Example with max 3: the checked weights total 2, so an unchecked option of weight 1
        // stays active (3 <= 3) and one of weight 2 becomes inactive (4 > 3). Checked options keep
        // their flag, so they can still be unchecked.
        int weight = countSelected(setIndex);

        for (int i=0;i<optionSets.get(setIndex).getOptions().size();i++)
        {
            if (!optionSets.get(setIndex).getOptions().get(i).isChecked()) //run below for all unchecked items
            {
                if ((Integer.valueOf(optionSets.get(setIndex).getOptions().get(i).getWeight()).intValue()+weight) <= Integer.valueOf(optionSets.get(setIndex).getMax()).intValue())
                {
                    optionSets.get(setIndex).getOptions().get(i).setActive(true);
                }
                else
                {
                    optionSets.get(setIndex).getOptions().get(i).setActive(false);
                }
            }
        }
    }

    /**
     * Checks that every option set has reached its minimum weight. Shows an error dialog if not, otherwise closes the screen.
     */
    private void checkMinimumSelections()
    {
        // Ends up holding the min of the last failing set, which fills the dialog message.
        String minText = null;
        boolean minimumNotMet = false;
        // Only the sets that fail on this press are named.
        unmetSetNames.clear();

        for (int i = 0; i < optionSets.size(); i++)
        {
            ArrayList<ModifierInfo> options = optionSets.get(i).getOptions();
            int min = Integer.parseInt(optionSets.get(i).getMin());
            int selectedWeight = 0;
            for (int j = 0; j < options.size(); j++)
            {
                if (options.get(j).isChecked())
                {
                    selectedWeight += Integer.parseInt(options.get(j).getWeight());
                }
            }
            if (selectedWeight < min)
            {
                minText = optionSets.get(i).getMin();
                unmetSetNames.add(optionSets.get(i).getTitle());
                // The set-level active flag records whether each set passed or failed on this
                // press.
                optionSets.get(i).setActive(false);
                minimumNotMet = true;
            }
            else
            {
                optionSets.get(i).setActive(true);
            }
        }

        if (minimumNotMet)
        {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            String setNames = "For ";
            for (int i = 0; i < unmetSetNames.size(); i++)
            {
                setNames = setNames + unmetSetNames.get(i) + " ";
            }
            // The "XXX" placeholder is filled with minText, the min of the last set that failed.
            dialog.setMessage(errorMessage.replace("XXX", minText));
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogOkClickListener(dialog));
            dialog.show();
        }
        else
        {
            // The screen closes only when every set has reached its minimum, and drops its list as
            // Back does.
            DiningStoreMenusWithOptions.groupsByKey.remove(menuIndex);
            finish();
        }
    }

    // Unchecks and re-enables every option of this screen's sets and of the sets nested below them.
    static void resetOptions(DiningStoreMenusOptionSets sets)
    {
        // The package-level class is named in full because, inside this class, the inner
        // OptionSetCheckedChangeListener hides its simple name.
        com.tornelia.GrandCasino.android.ice.OptionSetCheckedChangeListener.deselectRecursively(sets.optionSets);
        // Redraws so that the cleared model shows on screen.
        sets.renderOptions();
    }

    @Override
    public void onBackPressed() //for back button pressed
    {
        super.onBackPressed();
        // Drops the list this screen added under menuIndex in onCreate.
        DiningStoreMenusWithOptions.groupsByKey.remove(menuIndex);
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	setContentView(R.layout.dining_menusoptionsets);
        super.onCreate(savedInstanceState);

        // This screen takes a new key and reads the selected item from the list of the screen that
        // opened it, whose key comes in the "parentIndex" extra.
        menuIndex = ++DiningStoreMenusWithOptions.lastGroupKey;
        // Example: if lastGroupKey was 4, this screen uses key 5 and starts with an empty list
        // there.
        DiningStoreMenusWithOptions.groupsByKey.put(menuIndex, new ArrayList());

        // Get item object from previous activity
        Bundle bundle = getIntent().getExtras();
        infoIndex = bundle.getInt("infoindex");

        // The parent screen's list must still be present in groupsByKey and must hold an item at
        // infoIndex.
        selectedItem = DiningStoreMenusWithOptions.groupsByKey.get(bundle.getInt("parentIndex")).get(infoIndex);

        Log.e("DiningStoreMenusOptionSets", "hashcode"+selectedItem.hashCode());
        optionSets = selectedItem.getGroups();

        TextView tvTitle = (TextView)findViewById(R.id.tv_title);

        tvTitle.setText(selectedItem.getItemName());

        stackExtra = (ArrayList)getIntent().getExtras().get("Stack");
        footerLayout = (LinearLayout)findViewById(R.id.ll_footer);

        // Zero-length animations with fillAfter act as instant alpha changes that persist: the dim
        // animation goes to 0.5 and the fade-in goes back to 1.0.
        dimAnimation = new AlphaAnimation(1.0f, 0.5f);
        dimAnimation.setDuration(0);
        dimAnimation.setFillAfter(true);

        fadeInAnimation = new AlphaAnimation(0.5f, 1.0f);
        fadeInAnimation.setDuration(0);
        fadeInAnimation.setFillAfter(true);
        // Initial option set availability update
        for (int i=0;i<selectedItem.getGroups().size(); i++)
        {
            for (int j=0;j<selectedItem.getGroups().get(i).getOptions().size();j++)
            {
                // Availability is set before the first render, which happens in onResume.
                updateAvailability(i);
            }
        }
        final Button btn_ok = (Button)findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new OptionSetOkClickListener());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.menu, menu);

        // Relabels the message item with the looked-up mailbox text.
        MenuItem miMessage = menu.findItem(R.id.message);
        miMessage.setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox", null));

        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        boolean menuItemProcessed;

        switch (item.getItemId()) {
        // Home clears the activities above ICEMain and closes this one.
        case R.id.home:
            intent = new Intent(DiningStoreMenusOptionSets.this, ICEMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            menuItemProcessed = true;
            break;
        case R.id.message:

            Intent i = new Intent(DiningStoreMenusOptionSets.this, MessagesListActivity.class);

            i.putExtra("guestID", GuestUserStorage.getGuestId(getApplicationContext())); //For Push Notifications
            
            i.putExtra("Language", LanguageInfo.getDefaultLanguage(this));//For Languages

            startActivity(i);
            
            menuItemProcessed = true;
            break;
        // Feedback is consumed without any action.
        case R.id.feedback:
        	menuItemProcessed = true;
        	break;
        default:
            // Unknown items return false so the framework can handle them.
            menuItemProcessed = false;
            break;
        }
        return menuItemProcessed;
    } 
    
	@Override
	protected void onResume() {
		super.onResume();
		// The total restarts at zero because onResume runs each time the screen returns to the
		// front.
		this.totalPrice = 0.0;
		HashMap map = DiningStoreItemByMenu.cartItems;
		Log.e("DiningStoreMenusOptionSets", " size  "+DiningStoreItemByMenu.cartItems.size());
		this.itemCountText = String.valueOf(DiningStoreItemByMenu.cartItems.size());
		// Cart keys are SessionInfo objects, and the total is the sum of their totalPrice. The item
		// count is the number of cart entries.
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			System.out.print(entry.getKey() + ": ");

			System.out.println(entry.getValue());
			SessionInfo sessionInfo = (SessionInfo) entry.getKey();
			this.totalPrice += sessionInfo.getTotalPrice();
		}
		this.totalPriceText = WebServiceClient.formatAmount(this.totalPrice);
		((TextView)findViewById(R.id.tvpriceofitems)).setText("$"+this.totalPriceText);
		((TextView)findViewById(R.id.tvnoofitems)).setText(this.itemCountText+" "+"items");
		// Rebuilds the option rows from the current model on every resume.
		renderOptions();

	}
    /**
     * Per-row listener bound to one set position and one option position. Its indices stay valid
     * only while optionSets keeps the same order and size.
     */
    class OptionSetCheckedChangeListener implements OnCheckedChangeListener
    {
        int setIndex;
        int optionIndex;

        public OptionSetCheckedChangeListener(int setIndex, int optionIndex)
        {
            this.setIndex = setIndex;
            this.optionIndex = optionIndex;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // Unchecking goes straight to the delegate.
            if (isChecked)
            {
                // Single choice set: uncheck the other options first
                if (Integer.valueOf(optionSets.get(setIndex).getMin()).intValue() == 1 && Integer.valueOf(optionSets.get(setIndex).getMax()).intValue() == 1)
                {
                    // Example with min 1 and max 1: every option is unchecked in the model,
                    // including the one just tapped, before the delegate handles the new
                    // selection.
                    for (int i=0;i<optionSets.get(setIndex).getOptions().size();i++)
                    {
                        optionSets.get(setIndex).getOptions().get(i).setChecked(false);
                    }
                }

            }
            // The top-level listener records the selection, opens nested option sets and redraws.
            new com.tornelia.GrandCasino.android.ice.OptionSetCheckedChangeListener(DiningStoreMenusOptionSets.this, setIndex, optionIndex).onCheckedChanged(buttonView, isChecked);
        }
    }
    
    
    /**
     * The OK button's only action is the minimum check.
     */
    class OptionSetOkClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            //check if min is met -----> on ok  button
            checkMinimumSelections();
        }
    }

    /**
     * Dismisses the error dialog, while the screen stays open so the selections can be changed.
     */
    class DialogOkClickListener implements DialogInterface.OnClickListener
    {
        AlertDialog dialog;

        public DialogOkClickListener(AlertDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which)
        {
            dialog.dismiss();
        }
    }
}
