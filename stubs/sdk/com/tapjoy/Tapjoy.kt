// Stand-in for the Tapjoy SDK (ad service, not rebuilt): only the members the app calls. It
// connects, keeps the user id and hands out placements whose offer wall opens and is closed at
// once. Coins come from the backend's reward callback, as with the real network, not from here.
// online, contentAvailable and requestError let a run play the network's answers.
package com.tapjoy

import android.app.Activity
import android.content.Context
import java.util.Hashtable
import java.util.UUID

interface TJConnectListener {
    fun onConnectSuccess()
    fun onConnectFailure()
}

interface TJSetUserIDListener {
    fun onSetUserIDSuccess()
    fun onSetUserIDFailure(p0: String?)
}

class TJError(val code: Int, val message: String?)

class TJActionRequest

interface TJPlacementListener {
    fun onRequestSuccess(p0: TJPlacement?)
    fun onRequestFailure(p0: TJPlacement?, p1: TJError?)
    fun onContentReady(p0: TJPlacement?)
    fun onContentShow(p0: TJPlacement?)
    fun onContentDismiss(p0: TJPlacement?)
    fun onPurchaseRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?)
    fun onRewardRequest(p0: TJPlacement?, p1: TJActionRequest?, p2: String?, p3: Int)
    fun onClick(p0: TJPlacement?)
}

class TJPlacement(val name: String, private val listener: TJPlacementListener) {
    var guid: String? = null
        private set
    var isContentAvailable = false
        private set

    /**
     * Answers synchronously on the calling thread from the static switches and makes no network
     * request; the real placement calls back later.
     */
    fun requestContent() {
        val error = Tapjoy.requestError
        when {
            !Tapjoy.isConnected() -> listener.onRequestFailure(this, TJError(-1, "SDK not connected"))
            error != null -> listener.onRequestFailure(this, TJError(500, error))
            else -> {
                guid = UUID.randomUUID().toString()
                isContentAvailable = Tapjoy.contentAvailable
                listener.onRequestSuccess(this)
                if (isContentAvailable) listener.onContentReady(this)
            }
        }
    }

    fun showContent() {
        if (!isContentAvailable) return
        Tapjoy.shownPlacements += name
        listener.onContentShow(this)
        isContentAvailable = false
        listener.onContentDismiss(this)
    }
}

object Tapjoy {
    @JvmStatic var online = true
    @JvmStatic var contentAvailable = true
    @JvmStatic var requestError: String? = null
    @JvmStatic val shownPlacements = mutableListOf<String>()
    private var userId: String? = null
    private var connected = false
    private var userToken: String? = null
    private var activity: Activity? = null

    /**
     * Calls the listener at once, before returning, and ignores the key and flags; the real SDK
     * connects over the network and reports later.
     */
    @JvmStatic fun connect(context: Context, sdkKey: String, flags: Hashtable<String, Any>, listener: TJConnectListener) {
        connected = online
        if (connected) {
            userToken = UUID.randomUUID().toString()
            listener.onConnectSuccess()
        } else {
            listener.onConnectFailure()
        }
    }

    @JvmStatic fun isConnected() = connected && online

    @JvmStatic fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    @JvmStatic fun setUserID(id: String, listener: TJSetUserIDListener) {
        if (isConnected()) {
            userId = id
            listener.onSetUserIDSuccess()
        } else {
            listener.onSetUserIDFailure("SDK not connected")
        }
    }

    @JvmStatic fun getUserToken(): String? = userToken

    @JvmStatic fun getPlacement(name: String, listener: TJPlacementListener) = TJPlacement(name, listener)
}
