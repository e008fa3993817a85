// Stand-in for the banner ad SDK (not served by any registry): only what the app calls.
package com.facebook.ads;

/**
 * An ad that a listener hears about.
 */
public interface Ad {
}
