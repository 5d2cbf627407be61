/*
 * Loads one MoPub native ad at a time and draws it into a caller's ViewGroup. LoadNative builds a
 * MoPubNative request with four renderers whose layouts come from getLayoutId, and its listener
 * stores the loaded ad. ShowNativeAd draws the stored ad and then starts the next load at once. If
 * ShowNativeAd finds no ad, it parks the container in adContainer, and the load callback shows the
 * ad there when it arrives. The loading flag, shared by both paths, keeps requests from
 * overlapping.
 */
package com.mopub.mobileads.androidmediation.managers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.androidmediation.utils.Util;
import com.mopub.mobileads.thirdparties.R;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;
import java.util.Map;

public class NativeAdHandler {
    /**
     * Container waiting for an ad: ShowNativeAd sets it when nothing is loaded and clears it after
     * a successful show, and the load callback reads it.
     */
    private ViewGroup adContainer;
    private NativeAd nativeAd;
    /**
     * True from the start of a request until onNativeLoad or onNativeFail runs; while it is true,
     * LoadNative returns without building a new request.
     */
    private boolean loading;
    private MoPubNative mopubNative;
    private boolean activeNativeBanner = false;
    /**
     * Optional layout ids, indexed 0 Google, 1 Facebook, 2 Pangle and 3 MoPub static; see
     * getLayoutId.
     */
    private int[] customLayout;

    public void LoadNative(Activity act, final String id) {
        // A second call during a request is dropped, so the reload that ShowNativeAd starts while
        // a load is already running adds no new request.
        if (loading) {
            Util.Log("Native is loading...");
            return;
        }

        Util.Log("Try to load native ads");
        loading = true;

        mopubNative = new MoPubNative(act.getApplicationContext(), id, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                Util.LogError("Native load fail: " + errorCode.toString());
                // adContainer is left as it is on failure, so a container parked earlier is still
                // filled by a later successful load.
                loading = false;
            }

            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                Util.Log("Native loaded");
                loading = false;
                // The new ad replaces the previous one, which ShowNativeAd does not clear after
                // drawing it.
                NativeAdHandler.this.nativeAd = nativeAd;
                nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        Util.Log("Native ads impression");
                    }

                    @Override
                    public void onClick(View view) {
                        Util.Log("Native ads clicked");
                    }
                });

                //Check xem nếu có ad container thì show luôn
                if (adContainer != null) {
                    Activity activity = Util.GetActivityOfView(adContainer);
                    // The container's activity is found by unwrapping its context; if it is
                    // missing or finishing, the ad is kept but not shown. Calling ShowNativeAd
                    // here also clears adContainer and starts the next load.
                    if (activity != null && !activity.isFinishing()) {
                        ShowNativeAd(activity, id, adContainer);
                    } else {
                        Util.LogError("Base activity is null or destroyed, native ads can't show!");
                    }
                }
            }
        });

        //Add ad template
        MoPubStaticNativeAdRenderer moPubNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                new ViewBinder.Builder(getLayoutId(3, R.layout.layout_native_mopub))
                        .titleId(R.id.title)
                        .textId(R.id.subtitle)
                        .mainImageId(R.id.media_view)
                        .iconImageId(R.id.icon)
                        .callToActionId(R.id.button_action)
                        .privacyInformationIconImageId(R.id.adchoices)
                        .build());

        GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                new GooglePlayServicesViewBinder.Builder(getLayoutId(0, R.layout.layout_native_google))
                        .mediaLayoutId(R.id.media_view)
                        .iconImageId(R.id.icon)
                        .titleId(R.id.title)
                        .textId(R.id.subtitle)
                        .callToActionId(R.id.button_action)
                        .privacyInformationIconImageId(R.id.adchoices)
                        .build());

        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(getLayoutId(1, R.layout.layout_native_facebook))
                        .titleId(R.id.title)
                        .textId(R.id.subtitle)
                        .mediaViewId(R.id.media_view)
                        .adIconViewId(R.id.icon)
                        .adChoicesRelativeLayoutId(R.id.adchoices)
                        .callToActionId(R.id.button_action)
                        .build());

        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(
                new PangleAdViewBinder.Builder(getLayoutId(2, R.layout.layout_native_pangle))
                        .callToActionId(R.id.button_action)
                        .decriptionTextId(R.id.subtitle)
                        .iconImageId(R.id.icon)
                        .titleId(R.id.title)
                        .mediaViewIdId(R.id.media_view)
                        .build());

        //Native banner
        if (activeNativeBanner) {
            // Local extras are set on the request only when SetActiveNativeBanner(true) was called
            // before this load.
            Map<String, Object> localExtras = new HashMap<>();
            localExtras.put("native_banner", true);
            mopubNative.setLocalExtras(localExtras);
        }

        //Register adapter
        mopubNative.registerAdRenderer(facebookAdRenderer);
        mopubNative.registerAdRenderer(googlePlayServicesAdRenderer);
        mopubNative.registerAdRenderer(moPubNativeAdRenderer);
        mopubNative.registerAdRenderer(pangleAdRenderer);

        mopubNative.makeRequest();
    }

    public void SetActiveNativeBanner(boolean activeNativeBanner) {
        this.activeNativeBanner = activeNativeBanner;
    }

    /**
     * Takes effect on the next LoadNative, because layouts are read only when the renderers are
     * built.
     */
    public void SetCustomLayout(int[] layout) {
        customLayout = layout;
    }

    private int getLayoutId(int index, int defaultLayout) {
        // Falls back to the bundled layout when no array is set or the array is too short. For
        // example, with a two-entry array Google and Facebook use entries 0 and 1, while Pangle
        // (2) and MoPub (3) keep their defaults.
        if (customLayout == null)
            return defaultLayout;
        if (index >= customLayout.length)
            return defaultLayout;
        return customLayout[index];
    }

    public boolean ShowNativeAd(Activity activity, final String id, ViewGroup container) {
        Util.Log("Try to show native ad");

        // With no ad yet, the container is remembered and an ad is requested, and onNativeLoad
        // then shows the ad there; a false return therefore means pending, not given up.
        if (nativeAd == null) {
            Util.LogError("Native ad obj is empty");
            adContainer = container;
            LoadNative(activity, id);
            return false;
        }

        Util.Log("Show native ads success!");

        // Old content is removed so the container holds only the newly rendered ad view.
        container.removeAllViews();
        AdapterHelper adapterHelper = new AdapterHelper(activity, 0, 2);
        View view = adapterHelper.getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());
        container.addView(view);

        // Clearing the parked container keeps the coming reload from drawing over this view on its
        // own.
        adContainer = null;

        //Reload
        LoadNative(activity, id);

        return true;
    }
}
