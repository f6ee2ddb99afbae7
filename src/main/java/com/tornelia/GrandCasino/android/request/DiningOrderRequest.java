/*
 * Builds the XML for a food order from two shared sources: the Booking in
 * DiningStoreTopMenus.sharedSession, taken when the object is constructed, and the static cart map
 * in DiningStoreItemByMenu, read each time toXml runs. toXml writes the guest, SMS and price
 * totals, then one selectedItemData element per cart entry. Each entry's modifier groups pass
 * through modifierGroupsXml, modifierGroupXml and modifiersXml, which call one another, so groups
 * nested inside chosen modifiers are written to any depth. An empty cart yields an empty
 * diningList element.
 */
package com.tornelia.GrandCasino.android.request;

import com.tornelia.GrandCasino.android.ice.DiningStoreItemByMenu;
import com.tornelia.GrandCasino.android.ice.DiningStoreTopMenus;
import com.tornelia.GrandCasino.android.model.Booking;
import com.tornelia.GrandCasino.android.model.ModifierGroup;
import com.tornelia.GrandCasino.android.model.ModifierInfo;
import com.tornelia.GrandCasino.android.model.SessionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DiningOrderRequest extends GenericRequest {
	private Booking	orderInfo;

	/**
	 * The Booking reference is taken once here, so replacing sharedSession afterwards does not
	 * change what this request serializes.
	 */
	public DiningOrderRequest() {
		this.orderInfo = DiningStoreTopMenus.sharedSession;
	}

	// TotalPrice Cost
	private String	subTotalLabel			= "SubTotal";
	private String	gratuityLabel			= "Gratuity";
	private String	deliveryFeeLabel		= "DeliveryFee";
	/**
	 * taxLabel and totalPriceLabel have the same text, Tax and TotalPrice, as the item-level
	 * labels below. Order totals and item values are told apart only by where they sit in the
	 * tree.
	 */
	private String	taxLabel				= "Tax";
	private String	totalPriceLabel			= "TotalPrice";
	private String	numPeopleLabel			= "NumPeople";
	private String	selectedItemDataLabel	= "selectedItemData";

	// Menu-item data
	private String	diningListLabel			= "diningList";
	private String	itemIdLabel				= "ItemId";
	private String	itemNameLabel			= "ItemName";
	private String	itemNumLabel			= "ItemNum";
	private String	priceLabel				= "Price";
	private String	upsellLabel				= "Upsell";

	// Item Cost
	private String	taxItemLabel			= "Tax";
	private String	totalPriceItemLabel		= "TotalPrice";
	private String	totalTaxLabel			= "TotalTax";

	// The item menu-item data
	private String	categoryLabel			= "category";
	private String	subMenuNameLabel		= "subMenuName";
	private String	subMenuIdLabel			= "subMenuId";
	private String	topMenuIdLabel			= "topMenuId";
	private String	instructionLabel		= "instruction";

	// Modifiers Cost
	private final String	taxModifierLabel		= "Tax";
	/**
	 * priceLowerLabel (price) and priceModifierLabel (Price) differ only in case. In modifiersXml
	 * the lowercase one carries getPrice and the capitalized one carries getTotalPrice, whereas
	 * for cart items Price carries getPrice and TotalPrice carries getTotalPrice.
	 */
	private String	priceLowerLabel			= "price";
	private final String	priceModifierLabel		= "Price";
	private final String	totalTaxModifierLabel	= "TotalTax";
	private final String	upsellModifierLabel		= "Upsell";

	// The item modifiers info
	private final String	modifierInfoLabel		= "ModifierInfo";

	private final String	modifiersLabel			= "Modifiers";

	private final String	modifierListLabel		= "ModifierList";
	private final String	titleLabel				= "Title";
	private final String	modGrpIdLabel			= "ModGrpId";
	private final String	modifierGroupLabel		= "ModifierGroup";

	/**
	 * Writes one ModifierGroup element with its id, escaped title and chosen options. An inactive
	 * group returns an empty buffer, so the group and everything nested under it is left out.
	 */
	private StringBuffer modifierGroupXml(ModifierGroup grp) {
		StringBuffer s = new StringBuffer();
		if (grp.isActive()) {
			s.append("<" + this.modifierGroupLabel + ">");
			s.append("<" + this.modGrpIdLabel + ">" + grp.getGroupId() + "</" + this.modGrpIdLabel + ">");
			s.append("<" + this.titleLabel + ">" + escapeXml(grp.getTitle()) + "</" + this.titleLabel + ">");
			s.append(modifiersXml(grp.getOptions()));
			s.append("</" + this.modifierGroupLabel + ">");
		}
		return s;
	}

	/**
	 * Concatenates each group's element in list order, and an empty list gives an empty buffer.
	 * The raw list must hold only ModifierGroup objects; any other element throws
	 * ClassCastException at the cast.
	 */
	private StringBuffer modifierGroupsXml(ArrayList groups) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < groups.size(); i++) {
			ModifierGroup grp = (ModifierGroup) groups.get(i);
			s.append(modifierGroupXml(grp));
		}
		return s;
	}

	/**
	 * Always writes a Modifiers element, empty when no option is checked or selected. Each chosen
	 * option lists its ids and prices, then its sub-groups under ModifierList through
	 * modifierGroupXml, which comes back here for their options. The recursion stops at a level
	 * with no active groups or no chosen options.
	 */
	private StringBuffer modifiersXml(ArrayList modifiers) {
		StringBuffer s = new StringBuffer();
		s.append("<" + this.modifiersLabel + ">");
		for (int i = 0; i < modifiers.size(); i++) {
			// t stays empty for an option that is neither checked nor selected, so appending it
			// after the if adds nothing.
			StringBuffer t = new StringBuffer();
			ModifierInfo mod = (ModifierInfo) modifiers.get(i);
			if (mod.isChecked() || mod.isSelected()) {
				t.append("<" + this.modifierInfoLabel + ">");
				t.append("<" + this.itemIdLabel + ">" + mod.getItemId() + "</" + this.itemIdLabel + ">");
				t.append("<" + this.itemNameLabel + ">" + escapeXml(mod.getItemName()) + "</" + this.itemNameLabel + ">");
				t.append("<" + this.priceLowerLabel + ">" + mod.getPrice() + "</" + this.priceLowerLabel + ">");
				t.append("<" + this.taxModifierLabel + ">" + mod.getTax() + "</" + this.taxModifierLabel + ">");
				t.append("<" + this.priceModifierLabel + ">" + mod.getTotalPrice() + "</" + this.priceModifierLabel + ">");
				t.append("<" + this.totalTaxModifierLabel + ">" + mod.getTotalTax() + "</" + this.totalTaxModifierLabel + ">");
				t.append("<" + this.modifierListLabel + ">");
				for (int j = 0; j < mod.getGroups().size(); j++) {
					ModifierGroup grp = mod.getGroups().get(j);
					t.append(modifierGroupXml(grp));
				}
				t.append("</" + this.modifierListLabel + ">");
				t.append("</" + this.modifierInfoLabel + ">");
			}
			s.append(t);
		}
		s.append("</" + this.modifiersLabel + ">");
		return s;
	}

	@Override
	public final String toXml() {

		String sessionCartItems = "";

		StringBuffer sb = new StringBuffer();
		sb.append("<ResRequest>");
		sb.append("<GuestId>" + this.orderInfo.getGuestId() + "</GuestId>");
		sb.append("<GuestName>" + escapeXml(this.orderInfo.getGuestName()) + "</GuestName>");
		sb.append("<RoomNumber>" + escapeXml(this.orderInfo.getRoomNumber()) + "</RoomNumber>");
		sb.append("<RequestDateTime>" + this.orderInfo.getRequestDateTime() + "</RequestDateTime>");

		if (this.orderInfo.isSmsRequested())
			sb.append("<IfSmsRequest>1</IfSmsRequest>");
		else
			sb.append("<IfSmsRequest>0</IfSmsRequest>");

		// getSmsPhone must not return null here, since length() is called on it; a zero-length
		// phone gives an empty SmsPhone element.
		if (this.orderInfo.getSmsPhone().length() == 0)
			sb.append("<SmsPhone></SmsPhone>");
		else
			sb.append("<SmsPhone>" + escapeXml(this.orderInfo.getSmsPhone()) + "</SmsPhone>");

		if (this.orderInfo.getSmsPhone().length() == 0)
			sb.append("<SmsProvider></SmsProvider>");
		else
			sb.append("<SmsProvider>" + this.orderInfo.getSmsProvider() + "</SmsProvider>");

		// IfPreRequest is always written as an empty self-closing element, whatever the booking
		// holds.
		sb.append("<IfPreRequest/>");
		sb.append("<LanguageId>" + this.orderInfo.getLanguageId() + "</LanguageId>");

		sb.append("<" + this.subTotalLabel + ">" + this.orderInfo.getSubtotal() + "</" + this.subTotalLabel + ">");
		sb.append("<" + this.gratuityLabel + ">" + this.orderInfo.getGratuity() + "</" + this.gratuityLabel + ">");
		sb.append("<" + this.deliveryFeeLabel + ">" + this.orderInfo.getDeliveryFee() + "</" + this.deliveryFeeLabel + ">");
		sb.append("<" + this.taxLabel + ">" + this.orderInfo.getTax() + "</" + this.taxLabel + ">");
		sb.append("<" + this.totalPriceLabel + ">" + this.orderInfo.getTotal() + "</" + this.totalPriceLabel + ">");
		sb.append("<" + this.numPeopleLabel + ">" + this.orderInfo.getNumPeople() + "</" + this.numPeopleLabel + ">");
		sb.append("<" + this.diningListLabel + ">");

		// Each cart entry maps a SessionInfo item to an ArrayList of its ModifierGroup objects.
		// The raw entry is cast below, so a key or value of any other type throws
		// ClassCastException.
		Set set = DiningStoreItemByMenu.cartItems.entrySet();
		Iterator i = set.iterator();
		StringBuffer selectedItemInfo;
		while (i.hasNext()) {
			Map.Entry me = (Map.Entry) i.next();
			System.out.print(me.getKey() + ": ");
			System.out.println(me.getValue());

			SessionInfo item = (SessionInfo) me.getKey();
			ArrayList modifiers = (ArrayList) me.getValue();
			selectedItemInfo = new StringBuffer();
			selectedItemInfo.append("<" + this.selectedItemDataLabel + ">");

			selectedItemInfo.append("<" + this.itemIdLabel + ">" + item.getItemId() + "</" + this.itemIdLabel + ">");
			selectedItemInfo.append("<" + this.itemNameLabel + ">" + escapeXml(item.getItemName()) + "</" + this.itemNameLabel + ">");
			selectedItemInfo.append("<" + this.itemNumLabel + ">" + item.getQuantity() + "</" + this.itemNumLabel + ">");
			selectedItemInfo.append("<" + this.priceLabel + ">" + item.getPrice() + "</" + this.priceLabel + ">");
			selectedItemInfo.append("<" + this.taxItemLabel + ">" + item.getTax() + "</" + this.taxItemLabel + ">");
			selectedItemInfo.append("<" + this.totalPriceItemLabel + ">" + item.getTotalPrice() + "</" + this.totalPriceItemLabel + ">");
			selectedItemInfo.append("<" + this.totalTaxLabel + ">" + item.getTotalTax() + "</" + this.totalTaxLabel + ">");
			selectedItemInfo.append("<" + this.categoryLabel + ">" + escapeXml(item.getCategory()) + "</" + this.categoryLabel + ">");
			selectedItemInfo.append("<" + this.subMenuNameLabel + ">" + escapeXml(item.getSubMenuName()) + "</" + this.subMenuNameLabel + ">");
			selectedItemInfo.append("<" + this.subMenuIdLabel + ">" + item.getSubMenuId() + "</" + this.subMenuIdLabel + ">");
			selectedItemInfo.append("<" + this.topMenuIdLabel + ">" + item.getTopMenuId() + "</" + this.topMenuIdLabel + ">");
			selectedItemInfo.append("<" + this.instructionLabel + ">" + escapeXml(item.getInstruction()) + "</" + this.instructionLabel + ">");
			// isUpsell is a boolean, so Upsell holds the text true or false, unlike IfSmsRequest,
			// which maps its boolean to 1 or 0.
			selectedItemInfo.append("<" + this.upsellLabel + ">" + item.isUpsell() + "</" + this.upsellLabel + ">");
			// All of the item's groups go inside one ModifierList element, which is empty when the
			// list is empty.
			selectedItemInfo.append("<" + this.modifierListLabel + ">" + modifierGroupsXml(modifiers) + "</" + this.modifierListLabel + ">");
			selectedItemInfo.append("</" + this.selectedItemDataLabel + ">");
			sessionCartItems += selectedItemInfo.toString();
		}

		sb.append(sessionCartItems);
		sb.append("</" + this.diningListLabel + ">");

		sb.append("</ResRequest>");
		return sb.toString();
	}
}
