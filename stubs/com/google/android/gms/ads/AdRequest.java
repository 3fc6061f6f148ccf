package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request, which is not served here: it asks for nothing.
 */
public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
