// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer extends AdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        super("mopub", viewBinder);
    }
}
