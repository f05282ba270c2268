/*
 * Wraps an AppLovin incentivized interstitial in RxJava so a caller can load and show a rewarded
 * ad as one Completable. show() builds a Single whose subscription starts the preload and emits
 * either the loaded ad or a TextError. It then switches to a Completable that shows the ad only if
 * the interstitial reports it ready.
 */
package org.solvarex.cash.v2.monetezation

import android.app.Activity
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import io.reactivex.Completable
import io.reactivex.Single

class Applovin(val activity: Activity) {

    /**
     * One interstitial is made per instance and shared by setId, preload, the readiness check and
     * display.
     */
    private val applovin = AppLovinIncentivizedInterstitial.create(activity)

    companion object {
        fun error() = TextError("\u0412 \u0434\u0430\u043d\u043d\u044b\u0439 \u043c\u043e\u043c\u0435\u043d\u0442 \u043d\u0435\u0442 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0439")
        fun limit() = TextError("\u0414\u043e\u0441\u0442\u0438\u0433\u043d\u0443\u0442 \u0434\u043d\u0435\u0432\u043d\u043e\u0439 \u043b\u0438\u043c\u0438\u0442 \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440\u043e\u0432")
    }

    fun setId(id: String) {
        applovin.setUserIdentifier(id)
    }

    /**
     * Nothing loads until subscription. Completion means show(activity) returned, not that the ad
     * was watched or rewarded.
     */
    fun show(): Completable = Single.create<AppLovinAd> { emitter ->
        applovin.preload(object : AppLovinAdLoadListener {

            override fun failedToReceiveAd(errorCode: Int) {
                emitter.onError(error())
            }

            override fun adReceived(ad: AppLovinAd?) {
                // A null ad counts as a load failure, so downstream always receives a non-null ad.
                if (ad == null) emitter.onError(error())
                else emitter.onSuccess(ad)
            }
        })
    }.flatMapCompletable {
        // Readiness is checked again after loading. If it is not ready, the caller gets the same
        // error as a failed load.
        if (applovin.isAdReadyToDisplay) {
            Completable.fromAction { applovin.show(activity) }
        } else {
            Completable.error(error())
        }
    }
}
