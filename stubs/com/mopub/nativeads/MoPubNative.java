// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class MoPubNative {
    private static final Map<String, ArrayDeque<String[]>> served = new HashMap<>();

    public interface MoPubNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(NativeAd nativeAd);
    }

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private final Map<String, AdRenderer> renderers = new HashMap<>();
    private Map<String, Object> localExtras = Map.of();

    /** The ad server: queues an ad of a network, "mopub", "google", "facebook" or "pangle". */
    public static void serveAd(String adUnitId, String network, String title, String text, String callToAction) {
        served.computeIfAbsent(adUnitId, k -> new ArrayDeque<>()).add(new String[]{network, title, text, callToAction});
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
        this.localExtras = localExtras;
    }

    public void registerAdRenderer(AdRenderer renderer) {
        renderers.put(renderer.network, renderer);
    }

    /**
     * Serves the next ad queued by serveAd when the posted task runs, where the MoPub class
     * requests one over the network. An empty queue or an unregistered network gives NO_FILL.
     */
    public void makeRequest() {
        boolean banner = Boolean.TRUE.equals(localExtras.get("native_banner"));
        new Handler(Looper.getMainLooper()).post(() -> {
            String[] ad = served.getOrDefault(adUnitId, new ArrayDeque<>()).poll();
            AdRenderer renderer = ad == null ? null : renderers.get(ad[0]);
            if (renderer == null)
                listener.onNativeFail(NativeErrorCode.NO_FILL);
            else
                listener.onNativeLoad(new NativeAd(renderer, ad, banner));
        });
    }
}
