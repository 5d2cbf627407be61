// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public class AdRenderer {
    final String network;
    final ViewBinder binder;

    AdRenderer(String network, ViewBinder binder) {
        this.network = network;
        this.binder = binder;
    }
}
