// Stand-in for the AppLovin SDK (ad service, not rebuilt): the ad and its load listener.
package com.applovin.sdk

interface AppLovinAd

interface AppLovinAdLoadListener {
    fun adReceived(ad: AppLovinAd?)
    fun failedToReceiveAd(errorCode: Int)
}
