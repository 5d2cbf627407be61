// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    final AdRenderer renderer;
    /** {network, title, text, call to action} */
    final String[] ad;
    final boolean banner;
    MoPubNativeEventListener listener;

    NativeAd(AdRenderer renderer, String[] ad, boolean banner) {
        this.renderer = renderer;
        this.ad = ad;
        this.banner = banner;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }
}
