// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public class PangleAdViewBinder {
    public static class Builder extends ViewBinder.Builder {
        public Builder(int layoutId) {
            super(layoutId);
        }
    }
}
