/*
 * Queues two ads for the unit "example", then twice calls ShowNativeAd into one container, drains
 * the main looper and prints the title, subtitle and button text the container then shows. Both
 * ads are queued before the loop because the stub takes an ad off its queue only when a posted
 * request runs.
 */
package com.mopub.mobileads.androidmediation;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.mobileads.androidmediation.managers.NativeAdHandler;
import com.mopub.mobileads.androidmediation.utils.Util;
import com.mopub.mobileads.thirdparties.R;
import com.mopub.nativeads.MoPubNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** The host's part, printed and not asserted. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Debug mode together with ShadowLog.stream sends the handler's log lines to standard
        // output, next to the printed results.
        Util.isDebug = true;
        ShadowLog.stream = System.out;
        MoPubNative.serveAd("example", "google", "Garden Planner", "Plan your beds", "Install");
        MoPubNative.serveAd("example", "facebook", "City Runner", "Run the streets", "Play");
        NativeAdHandler handler = new NativeAdHandler();
        for (int i = 0; i < 2; i++) {
            System.out.println("ShowNativeAd: " + handler.ShowNativeAd(activity, "example", container));
            // Runs the posted request, the ad's arrival and its posted impression; without this
            // the first pass would read an empty container.
            shadowOf(activity.getMainLooper()).idle();
            for (int id : new int[]{R.id.title, R.id.subtitle, R.id.button_action})
                System.out.println("Container shows: " + ((TextView) container.findViewById(id)).getText());
        }
    }
}
