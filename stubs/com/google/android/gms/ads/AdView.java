package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner, which is not served here: an empty view of a banner's
 * size that shows no ad.
 */
public class AdView extends View {
	private final AdSize adSize = new AdSize(50);

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}

	public AdSize getAdSize() {
		return adSize;
	}
}
