// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public class FacebookAdRenderer extends AdRenderer {
    public FacebookAdRenderer(ViewBinder viewBinder) {
        super("facebook", viewBinder);
    }

    public static class FacebookViewBinder {
        public static class Builder extends ViewBinder.Builder {
            public Builder(int layoutId) {
                super(layoutId);
            }
        }
    }
}
