/*
 * Base activity whose onCreate logs the static language value and attaches a
 * DiningCartClickListener, given this activity, to the ll_selected layout. getLanguage exposes the
 * same static field to other classes without needing an instance.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

public class BaseDiningActivity extends Activity {
    private static String language;

    public static String getLanguage() {
        return language;
    }

    Context context = this;

    /** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        Log.e( "BaseDiningActivity", "Language " + language );
        LinearLayout diningLayout = (LinearLayout) findViewById( R.id.ll_selected );
        diningLayout.setOnClickListener( new DiningCartClickListener( this ) );
    }

}
