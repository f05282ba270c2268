// Stand-in for the VK SDK (sign-in service, not rebuilt); see com/vk/api/sdk/VK.kt.
package com.vk.api.sdk.auth

class VKAccessToken(val userId: Int, val accessToken: String)

interface VKAuthCallback {
    fun onLogin(token: VKAccessToken)
    fun onLoginFailed(errorCode: Int)

    companion object {
        const val AUTH_CANCELED = 1
    }
}

enum class VKScope {
    STATS
}
