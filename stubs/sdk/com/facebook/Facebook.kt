// Stand-in for the Facebook login SDK (sign-in service, not rebuilt): only the members the app
// calls. As with the real one, login opens a sign-in page for a result, and whoever plays that
// page hands back RESULT_OK with EXTRA_TOKEN and EXTRA_USER_ID, RESULT_OK with EXTRA_ERROR, or
// RESULT_CANCELED; the activity passes the result on to the CallbackManager.
package com.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookException(message: String?) : RuntimeException(message)

class AccessToken(val token: String, val userId: String)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic fun create(): CallbackManager = LoginCallbackManager()
    }
}

internal class LoginCallbackManager : CallbackManager {
    var callback: FacebookCallback<LoginResult>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != LoginManager.REQUEST_CODE) return false
        val callback = callback ?: return true
        val token = data?.getStringExtra(LoginManager.EXTRA_TOKEN)
        when {
            resultCode != Activity.RESULT_OK -> callback.onCancel()
            token == null -> callback.onError(FacebookException(data?.getStringExtra(LoginManager.EXTRA_ERROR)))
            else -> callback.onSuccess(LoginResult(AccessToken(token, data.getStringExtra(LoginManager.EXTRA_USER_ID) ?: "")))
        }
        return true
    }
}
