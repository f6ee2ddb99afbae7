/*
 * Startup work for ICEMain: checks the interface version, loads the main menus, and starts the
 * notifying service once.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

final class ICEMainStartupRunnable implements Runnable {
	private ICEMain main;

	ICEMainStartupRunnable(ICEMain m) {
		main = m;
	}

	@Override
	public final void run() {
        // Any result other than "true", case ignored, shows the version alert; Looper.prepare and
        // Looper.loop give this thread a message loop for it.
        if (!ICEMain.checkInterfaceVersion(main).equalsIgnoreCase("true")) {
            Looper.prepare();
            ICEMain.showVersionAlert(main);
            Looper.loop();
        }
        
        ICEMain.loadMainMenus(main);
        
        // Start the Notifying Service
		if (main.serviceIntent == null){
			// Built only while serviceIntent is null, so later runs do not start the service
			// again; the guest info value becomes its data URI.
			main.serviceIntent = new Intent(main, NotifyingService.class);
	    	main.serviceIntent.setData(Uri.parse(main.guestInfo.value));
	 		main.serviceIntent.setData(Uri.parse(main.guestInfo.value));
			main.startService(main.serviceIntent);
		}
    }
}
