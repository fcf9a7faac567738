/*
 * Stand-in for the ad network's SDK (com.facebook.ads), which is not rebuilt here: no ad is
 * ever served. loadAd reports an error to the listener, isAdLoaded stays false and show shows
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
