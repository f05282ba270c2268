/*
 * Holds a VK user's id and names, parsed leniently: optInt and optString give default values for
 * missing keys instead of throwing.
 */
package org.solvarex.cash.v2.ui.authorization.registration

import org.json.JSONObject

data class VKUser(val id: Int, val firstName: String, val lastName: String) {
    companion object {
        fun parse(json: JSONObject) = VKUser(
                json.optInt("id"),
                json.optString("first_name"),
                json.optString("last_name"))
    }
}
