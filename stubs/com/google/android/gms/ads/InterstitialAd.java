// Stand-in for Google Mobile Ads' full-screen ad: it loads and shows
// nothing. No network.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Shows nothing, unlike the real ad.
	 */
	public void show() {
	}
}
