/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class RailwayCancelClickListener implements android.content.DialogInterface.OnClickListener
{

    RailwayCancelClickListener(RailwayRequestView view)
    {
        super();
        railwayView = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Cancelling rather than dismissing also runs any cancel listener set on the dialog.
        dialog.cancel();
    }

    private RailwayRequestView railwayView;
}
