// Stand-in for the Facebook login SDK (sign-in service, not rebuilt); see com/facebook/Facebook.kt.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.LoginCallbackManager

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as LoginCallbackManager).callback = callback
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        val intent = Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, ArrayList(permissions))
        // Starts an intent with the stub's own action; the real SDK starts its own login activity.
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 64206
        const val ACTION_LOGIN = "com.facebook.stub.LOGIN"
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_TOKEN = "access_token"
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_ERROR = "error"
        private val instance = LoginManager()

        @JvmStatic fun getInstance() = instance
    }
}
