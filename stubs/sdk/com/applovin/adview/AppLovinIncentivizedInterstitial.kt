// Stand-in for AppLovin's rewarded video (ad service, not rebuilt): only the members the app
// calls. preload fills an ad unless a run sets fill to false; show plays it to the end at once.
// Coins come from the backend's reward callback, as with the real network, not from here.
package com.applovin.adview

import android.app.Activity
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener

class AppLovinIncentivizedInterstitial private constructor() {
    private var ad: AppLovinAd? = null
    private var userIdentifier: String? = null

    val isAdReadyToDisplay: Boolean get() = ad != null

    fun setUserIdentifier(id: String) {
        userIdentifier = id
    }

    fun preload(listener: AppLovinAdLoadListener) {
        // The listener is answered at once, on the calling thread. The real SDK loads the ad
        // asynchronously.
        if (fill) {
            ad = object : AppLovinAd {}
            listener.adReceived(ad)
        } else {
            listener.failedToReceiveAd(NO_FILL)
        }
    }

    fun show(activity: Activity) {
        if (ad == null) return
        ad = null
        shown++
    }

    companion object {
        const val NO_FILL = 204
        @JvmStatic var fill = true
        @JvmStatic var shown = 0

        @JvmStatic fun create(activity: Activity) = AppLovinIncentivizedInterstitial()
    }
}
