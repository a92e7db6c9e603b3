// Stand-in for Google Mobile Ads, which is not rebuilt here: why an ad did not load.
package com.google.android.gms.ads;

/**
 * Carries no error code or message, unlike the real class.
 */
public class LoadAdError {
}
