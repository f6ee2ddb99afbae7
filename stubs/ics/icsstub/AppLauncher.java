/*
 * Launcher, not part of the app and not a test: starts the stand-in ICS, then plays the host's
 * part (Robolectric stands in for an Android device here): it creates the launcher activity
 * Splash, lets it run until ICEMain is up, prints the titles of the main screen's cards and ends.
 */
package icsstub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.ice.ICEMain;
import com.tornelia.GrandCasino.android.ice.R;
import com.tornelia.GrandCasino.android.ice.Splash;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

public final class AppLauncher {
    public static void main(String[] args) throws Exception {
        IcsServer.start();
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host: runs the app the way Android runs it. */
    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
            ICEMain main = Robolectric.buildActivity(ICEMain.class, next).setup().get();
            Gallery gallery = (Gallery) main.findViewById(R.id.main_gallery);
            Adapter cards = waitFor(() -> gallery.getAdapter().getCount() > 0 ? gallery.getAdapter() : null);
            System.out.println("Main screen of " + main.getString(R.string.app_name) + ":");
            for (int i = 0; i < cards.getCount(); i++) {
                View card = cards.getView(i, null, gallery);
                System.out.println("  [" + ((TextView) card.findViewById(R.id.menuCardText)).getText() + "]");
            }
        }

        private static <T> T waitFor(Supplier<T> condition) {
            for (int i = 0; i < 1500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = condition.get();
                if (value != null) {
                    return value;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new IllegalStateException("the app did not get there within 30 seconds");
        }
    }
}
