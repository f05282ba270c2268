/*
 * Turns the callback-based Facebook login into a one-shot RxJava Single that asks for the
 * public_profile and email permissions. Subscribing registers a callback on the shared
 * LoginManager against this instance's CallbackManager and then starts the login from the given
 * activity. The callback fires only once the same instance's onActivityResult passes the activity
 * result on, and the callback's outcome decides whether the Single succeeds or fails.
 */
package org.solvarex.cash.v2.social.facebook

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.solvarex.cash.v2.ui.base.Cancel

/**
 * Facebook sign-in as a Single. The result comes back through the activity's onActivityResult,
 * which must be handed on to onActivityResult here; a cancelled sign-in ends in Cancel.
 */
class Facebook {

    /**
     * One manager per instance; results must be fed to this same instance, or the callbacks
     * registered in login never fire.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Single.create is lazy, so nothing is registered or started until subscribe. subscribeOn
     * makes this block run on the main thread even when the subscription is made from another
     * thread.
     */
    fun login(activity: AppCompatActivity): Single<LoginResult> = Single.create<LoginResult> { emitter ->
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = emitter.onSuccess(result)

            // A cancel is delivered as an error, so subscribers tell it apart from a failure by
            // its Cancel type.
            override fun onCancel() = emitter.onError(Cancel("Facebook login cancelled"))

            override fun onError(error: FacebookException) = emitter.onError(error)
        })
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Call this from the host activity's onActivityResult; the manager acts only on the request
     * codes it has callbacks for.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
