/*
 * Runs the Tapjoy offer wall as one Completable. showOffer sets the activity, connects and
 * registers the user ID when the SDK is not connected, then requests a placement and shows its
 * content. It completes when the content is dismissed. Each failure step raises a distinct nested
 * exception, so callers can tell a failed connection from an empty wall or a failed request.
 */
package org.solvarex.cash.v2.monetezation

import android.app.Activity
import android.content.Context
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.Tapjoy
import io.reactivex.Completable
import java.util.Hashtable

class TapjoyClient(val context: Context) {

    companion object {
        const val SDK_KEY = "YOUR_TAPJOY_SDK_KEY"
    }

    class TapjoyConnectionException : Exception()

    class TapjoyNoOffersException : Exception()

    class TapjoyOfferWallException(error: String) : Exception(error)

    /**
     * isConnected() is evaluated when showOffer is called, before the setActivity action runs on
     * subscription.
     */
    fun showOffer(
        activity: Activity?,
        userId: String
    ): Completable = Completable
        .fromAction { Tapjoy.setActivity(activity) }
        .andThen(if (Tapjoy.isConnected()) Completable.complete() else connect(userId))
        .andThen(showOfferWall())

    /**
     * The user ID is set only after connect succeeds. A connect failure ends the chain before
     * setUserID runs.
     */
    private fun connect(userId: String): Completable {
        return Completable.create { emitter ->
            val map = Hashtable<String, Any>()
            // Logging is passed as an option on every connect attempt.
            map.put("TJC_OPTION_ENABLE_LOGGING", "true")
            Tapjoy.connect(context, SDK_KEY, map, object : TJConnectListener {
                override fun onConnectSuccess() = emitter.onComplete()
                override fun onConnectFailure() = emitter.onError(TapjoyConnectionException())
            })
        }.andThen(Completable.create { emitter ->
            Tapjoy.setUserID(userId, object : TJSetUserIDListener {
                override fun onSetUserIDSuccess() = emitter.onComplete()
                // A null failure message yields an exception with a null message.
                override fun onSetUserIDFailure(s: String?) = emitter.onError(Exception(s))
            })
        })
    }

    private fun showOfferWall(): Completable {
        return Completable.create { emitter ->
            Tapjoy.getUserToken()
            val placement = Tapjoy.getPlacement("Testoviy place", object : SimpleTapjoyListener {
                override fun onRequestFailure(p0: TJPlacement?, p1: TJError?) {
                    // A missing TJError leaves the exception with an empty message.
                    emitter.onError(TapjoyOfferWallException(p1?.message ?: ""))
                }

                override fun onRequestSuccess(p0: TJPlacement?) {
                    // If content is available, nothing is emitted here. The chain waits for
                    // onContentReady to show it. A null placement emits nothing at all.
                    if (p0 != null && !p0.isContentAvailable) {
                        emitter.onError(TapjoyNoOffersException())
                    }
                }

                override fun onContentReady(p0: TJPlacement?) {
                    p0?.guid
                    p0?.showContent()
                }

                // Completion comes only when the shown content is closed, so the Completable stays
                // open while the wall is on screen.
                override fun onContentDismiss(p0: TJPlacement?) {
                    emitter.onComplete()
                }
            })
            // The request is made inside create, so every subscription fetches the placement
            // again.
            placement.requestContent()
        }
    }
}
