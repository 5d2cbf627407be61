// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public class PangleAdRenderer extends AdRenderer {
    public PangleAdRenderer(ViewBinder viewBinder) {
        super("pangle", viewBinder);
    }
}
