/*
 * Builds a users.get call using the API version from the manager's config, runs it through the VK
 * API manager and turns the reply's array into VKUser objects.
 */
package org.solvarex.cash.v2.ui.authorization.registration

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.VKApiResponseParser
import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.internal.ApiCommand
import org.json.JSONObject

/**
 * VK users.get for the signed-in user.
 */
class VKUsersCommand : ApiCommand<List<VKUser>>() {

    override fun onExecute(manager: VKApiManager): List<VKUser> {
        val call = VKMethodCall.Builder()
                .method("users.get")
                .version(manager.config.version)
                .build()
        // execute returns the parsed result directly, so onExecute blocks until the reply arrives
        // and the parser has run.
        return manager.execute(call, ResponseApiParser())
    }

    private class ResponseApiParser : VKApiResponseParser<List<VKUser>> {
        override fun parse(response: String): List<VKUser> {
            // getJSONArray throws if the reply has no "response" array; an empty array gives an
            // empty list.
            val users = JSONObject(response).getJSONArray("response")
            return (0 until users.length()).map { VKUser.parse(users.getJSONObject(it)) }
        }
    }
}
