// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer extends AdRenderer {
    public GooglePlayServicesAdRenderer(ViewBinder viewBinder) {
        super("google", viewBinder);
    }
}
