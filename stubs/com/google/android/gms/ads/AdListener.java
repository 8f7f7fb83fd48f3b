// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what Main calls.
package com.google.android.gms.ads;

/** Told of an ad's events; Main overrides onAdClosed. */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
