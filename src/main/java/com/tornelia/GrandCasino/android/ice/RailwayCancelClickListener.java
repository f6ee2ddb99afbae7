package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class RailwayCancelClickListener implements android.content.DialogInterface.OnClickListener
{

    RailwayCancelClickListener(RailwayRequestView railwayrequestview)
    {
        super();
        railwayView = railwayrequestview;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        // Cancel, not dismiss, so any cancel listener on the dialog also runs.
        dialogInterface.cancel();
    }

    private RailwayRequestView railwayView;
}
