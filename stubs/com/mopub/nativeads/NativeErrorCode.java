// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

public enum NativeErrorCode {
    /**
     * Only NO_FILL exists here; the MoPub enum has many more codes.
     */
    NO_FILL
}
