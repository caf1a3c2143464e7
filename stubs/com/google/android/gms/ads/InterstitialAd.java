// Stand-in for Google's ads SDK, which no registry here serves: only what Level3 calls. No ad
// service stands behind it: a load brings no ad, none is shown, and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}
}
