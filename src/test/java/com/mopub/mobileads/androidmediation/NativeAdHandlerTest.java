/*
 * Tests NativeAdHandler against the MoPubNative stub, along with the Util helpers. Each test
 * queues ads with MoPubNative.serveAd and calls the handler. It then drains the main looper, so
 * the posted request, the ad's arrival and its impression all run before the assertions. The
 * served queues are static and outlive a single test, so every test uses its own ad unit name. The
 * log assertions count lines under the tag "ck88", which appear only while Util.isDebug is true.
 */
package com.mopub.mobileads.androidmediation;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdHandlerTest {
    private final NativeAdHandler handler = new NativeAdHandler();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    {
        // Util.isDebug is static, so it is set again for each new test instance, whatever an
        // earlier test left in it.
        Util.isDebug = true;
        // The container must be the content view so that ad views are attached to a window;
        // otherwise their posted impression never runs.
        activity.setContentView(container);
    }

    /**
     * Returns the ShowNativeAd result from before the looper runs, so an ad that only arrives
     * during idle() still gives false.
     */
    private boolean show(String unit, String... networks) {
        for (String network : networks)
            MoPubNative.serveAd(unit, network, network + " title", "text", "go");
        boolean shown = handler.ShowNativeAd(activity, unit, container);
        shadowOf(activity.getMainLooper()).idle();
        return shown;
    }

    private String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    private long logged(String message) {
        return ShadowLog.getLogsForTag("ck88").stream().filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void showWithNothingLoadedShowsArrivingAdInLatestContainer() {
        FrameLayout first = new FrameLayout(activity);
        // Nothing is loaded, so the result is false; no ad is polled until idle(), so the google
        // ad queued on the next line is the one that arrives.
        assertFalse(handler.ShowNativeAd(activity, "unit1", first));
        assertFalse(show("unit1", "google"));
        // The arriving ad goes to the container of the latest call, so first stays empty.
        assertEquals(0, first.getChildCount());
        assertEquals("google title text go", text(R.id.title) + " " + text(R.id.subtitle) + " " + text(R.id.button_action));
    }

    @Test
    public void showWithAdLoadedReplacesContainerAndLoadsNext() {
        // The first show displays facebook as it arrives; the next two shows then give pangle and
        // then mopub, one per call, in queue order.
        show("unit2", "facebook", "pangle", "mopub");
        // An extra child checks that showing clears the container: only one child remains after
        // the next show.
        container.addView(new View(activity));
        assertTrue(show("unit2"));
        assertEquals(1, container.getChildCount());
        assertEquals("pangle title", text(R.id.title));
        assertTrue(show("unit2"));
        assertEquals("mopub title", text(R.id.title));
    }

    @Test
    public void loadsOneRequestAtATimeAndAgainAfterFailure() {
        // A request is already pending before show(). The log counts prove that show() starts no
        // second request, and the empty queue makes the pending one fail with NO_FILL.
        handler.LoadNative(activity, "unit3");
        show("unit3");
        assertEquals(1, logged("Native is loading..."));
        assertEquals(1, logged("Native load fail"));
        // After the failure a new request is made, and the mopub ad is shown.
        show("unit3", "mopub");
        assertEquals("mopub title", text(R.id.title));
    }

    @Test
    public void adForFinishingActivityIsNotShown() {
        // finish() marks the activity as finishing before the ad arrives, so the handler only logs
        // and adds no view.
        activity.finish();
        show("unit4", "mopub");
        assertEquals(0, container.getChildCount());
        assertEquals(1, logged("Base activity is null or destroyed"));
    }

    @Test
    public void customLayoutsFollowIndexOrderAndShortArrayKeepsDefaults() {
        // Two layouts serve three networks. google gets index 0, simple_list_item_1, whose root
        // has id text1. facebook gets index 1, which holds text2. mopub lies past the array's end
        // and keeps the default layout with R.id.title.
        handler.SetCustomLayout(new int[]{android.R.layout.simple_list_item_1, android.R.layout.simple_list_item_2});
        show("unit5", "google", "facebook", "mopub");
        assertEquals(android.R.id.text1, container.getChildAt(0).getId());
        show("unit5");
        assertNotNull(container.findViewById(android.R.id.text2));
        show("unit5");
        assertEquals("mopub title", text(R.id.title));
    }

    @Test
    public void activeNativeBannerHidesMediaOfNextAd() {
        // The stub reads the banner flag from the native_banner local extra when the request is
        // made, then getAdView sets the media view to GONE.
        handler.SetActiveNativeBanner(true);
        show("unit6", "google");
        assertEquals(View.GONE, container.findViewById(R.id.media_view).getVisibility());
    }

    @Test
    public void impressionAndClickOfShownAdAreLogged() {
        show("unit7", "mopub");
        // The impression already ran during idle() in show() because the container is attached;
        // performClick adds the click.
        container.getChildAt(0).performClick();
        assertEquals(1, logged("Native ads impression"));
        assertEquals(1, logged("Native ads clicked"));
    }

    @Test
    public void logsUnderTagOnlyWhileDebug() {
        // Both Log and LogError stay silent while isDebug is false; it is set back to true before
        // the call that must appear.
        Util.isDebug = false;
        Util.Log("hidden");
        Util.LogError("hidden");
        Util.isDebug = true;
        Util.LogError("shown");
        assertEquals(0, logged("hidden"));
        assertEquals(1, logged("shown"));
    }

    @Test
    public void isDebugBuildFollowsDebuggableFlag() {
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(Util.IsDebugBuild(activity));
        // Clears only the debuggable bit and leaves the other flags as they were.
        activity.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(Util.IsDebugBuild(activity));
    }

    @Test
    public void changeScreenStartsTargetOnTop() {
        Util.ChangeScreen(activity, Activity.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        // The check is exact equality, so the intent must carry these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
    }

    @Test
    public void getActivityOfViewWalksWrappers() {
        // The view's context wraps the activity, so the lookup has to unwrap base contexts to
        // reach it.
        assertSame(activity, Util.GetActivityOfView(new View(new ContextWrapper(activity))));
        // The application context is not an Activity and has none beneath it, so the result is
        // null.
        assertNull(Util.GetActivityOfView(new View(activity.getApplicationContext())));
    }
}
