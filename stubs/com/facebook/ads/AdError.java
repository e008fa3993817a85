// Stand-in for the banner ad SDK (not served by any registry): only what the app calls.
package com.facebook.ads;

/**
 * Why an ad failed to load.
 */
public class AdError {
}
