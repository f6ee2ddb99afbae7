/*
 * Refreshes the main activity's card gallery after loading: when menu items exist it hands them
 * and their bitmaps to the adapter, then dismisses the progress dialog and selects the second
 * card.
 */
package com.tornelia.GrandCasino.android.ice;

final class ListRefreshRunnable implements Runnable {
	private ICEMain mainActivity = null;
	
	ListRefreshRunnable(ICEMain mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void run() {
		if (this.mainActivity.menuItems != null &&
				this.mainActivity.menuItems.size() > 0) {
				this.mainActivity.adapter.notifyDataSetChanged();
				this.mainActivity.adapter.setData(this.mainActivity.menuItems,
												  this.mainActivity.menuBitmaps);
			}
			
			this.mainActivity.progressDialog.dismiss();
			this.mainActivity.adapter.notifyDataSetChanged();
			this.mainActivity.gallery.setSelection(1);
	}
}
