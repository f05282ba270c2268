// Stand-in for the VK SDK (sign-in service, not rebuilt): only the members the app calls. As with
// the real one, login opens a sign-in page for a result, and whoever plays that page hands back
// RESULT_OK with EXTRA_TOKEN, EXTRA_USER_ID and the profile's EXTRA_FIRST_NAME and
// EXTRA_LAST_NAME, or RESULT_CANCELED. The API answers users.get from that signed-in profile.
package com.vk.api.sdk

import android.app.Activity
import android.content.Intent
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.internal.ApiCommand
import org.json.JSONArray
import org.json.JSONObject

interface VKApiCallback<T> {
    fun success(result: T)
    fun fail(error: Exception)
}

interface VKApiResponseParser<T> {
    fun parse(response: String): T
}

class VKApiConfig(val version: String)

class VKMethodCall private constructor(val method: String, val version: String) {
    class Builder {
        private var method = ""
        private var version = ""

        fun method(method: String) = apply { this.method = method }
        fun version(version: String) = apply { this.version = version }
        fun build() = VKMethodCall(method, version)
    }
}

class VKApiManager(val config: VKApiConfig) {
    /**
     * Makes no request: only users.get is answered, from the profile the last successful login
     * stored, and any other method throws.
     */
    fun <T> execute(call: VKMethodCall, parser: VKApiResponseParser<T>): T {
        val profile = VK.profile ?: throw IllegalStateException("User authorization failed: no access_token passed")
        require(call.method == "users.get") { "Unknown method ${call.method}" }
        return parser.parse(JSONObject().put("response", JSONArray().put(profile)).toString())
    }
}

object VK {
    const val REQUEST_CODE = 282
    const val ACTION_AUTH = "com.vk.stub.AUTH"
    const val EXTRA_SCOPE = "scope"
    const val EXTRA_TOKEN = "access_token"
    const val EXTRA_USER_ID = "user_id"
    const val EXTRA_FIRST_NAME = "first_name"
    const val EXTRA_LAST_NAME = "last_name"
    internal var profile: JSONObject? = null
    private val apiManager = VKApiManager(VKApiConfig("5.131"))

    @JvmStatic fun login(activity: Activity, scopes: Collection<VKScope>) {
        val intent = Intent(ACTION_AUTH).putStringArrayListExtra(EXTRA_SCOPE, ArrayList(scopes.map { it.name.lowercase() }))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    @JvmStatic fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != REQUEST_CODE) return false
        val token = data?.getStringExtra(EXTRA_TOKEN)
        val userId = data?.getIntExtra(EXTRA_USER_ID, 0) ?: 0
        if (resultCode != Activity.RESULT_OK || token == null || userId == 0) {
            callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED)
            return true
        }
        profile = JSONObject().put("id", userId)
            .put("first_name", data.getStringExtra(EXTRA_FIRST_NAME).orEmpty())
            .put("last_name", data.getStringExtra(EXTRA_LAST_NAME).orEmpty())
        callback.onLogin(VKAccessToken(userId, token))
        return true
    }

    /**
     * Runs the command at once on the caller's thread and calls back before returning; the real
     * SDK runs it on a background thread and answers later.
     */
    @JvmStatic fun <T> execute(command: ApiCommand<T>, callback: VKApiCallback<in T>) {
        val result = try {
            command.execute(apiManager)
        } catch (e: Exception) {
            callback.fail(e)
            return
        }
        callback.success(result)
    }
}
