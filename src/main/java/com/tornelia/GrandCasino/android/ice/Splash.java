package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.tornelia.GrandCasino.android.json.GuestUserInfo;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

/**
 * Entry screen. It checks the network, then loads data on a background thread; startupTask
 * navigates on once loading is done.
 */
public class Splash extends Activity {
    Context context;

    String languageId;
    boolean loaded;
    GuestUserInfo user = null;

    // Background task for loading data
    private Runnable backgroundTask;

    // Task to launch on completion of loading task
    protected Runnable startupTask = new SplashNavigator(this);

    // UI thread handler
    Handler handler;

    // Loads the string table from the web service
    static boolean loadStringTable(Splash splash) {
        return DescriptionLookup.loadLanguageNode(splash.getString(R.string.ICS), splash.languageId);
    }

    // Reports the login of the current user to the web service
    static void recordLogin(Splash splash) {
        if (splash.user != null) {
            WebServiceClient.postJson(splash.getString(R.string.ICS) + "QA.asmx/LoginRecord",
                    "{\"userId\":\"" + splash.user.guestId + "\",\"loginStatus\":\"1\"}");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splashscreen);
        context = getApplicationContext();

        // Verify that an Internet connection has been detected
        boolean netConnect = false;
        ConnectivityManager connectMgr =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connection counts only if an active network exists and is both available and
        // connected. A null active network means none.
        if ((connectMgr.getActiveNetworkInfo() != null)
             && connectMgr.getActiveNetworkInfo().isAvailable()
             && connectMgr.getActiveNetworkInfo().isConnected()) {
            netConnect = true;
        }
        // The alert does not stop loading; the background thread below still starts.
        if (!netConnect) showAlert("No network connection detected.");

        // Initialize the background loader
        backgroundTask = new SplashLoader(this);
        // Starting a new background task thread
        new Thread(null, backgroundTask, "BackgroundRetrieveICEDesc").start();
    }

    public final void showAlert(String alertMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the back key cannot dismiss it; only OK, handled by
        // SplashExitListener, closes it.
        builder.setMessage(alertMessage)
            .setCancelable(false)
            .setPositiveButton("OK",
                new SplashExitListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
