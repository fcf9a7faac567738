/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which is not rebuilt here: no ad is
 * ever served.
 */
package com.facebook.ads;

public class AdError {
}
