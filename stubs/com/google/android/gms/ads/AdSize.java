package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner size, which is not served here.
 */
public final class AdSize {
	private final int height;

	AdSize(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
