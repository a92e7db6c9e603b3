// Stand-in for Google Mobile Ads, which is not rebuilt here: the state handed on when initialization completes.
package com.google.android.gms.ads.initialization;

/**
 * Holds no adapter status map, unlike the real one.
 */
public class InitializationStatus {
}
