// Stand-in for Google Mobile Ads' banner view: usable in layouts, gone so
// that it takes no room. No network, no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Always gone here, unlike the real view.
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}
}
