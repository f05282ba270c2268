/*
 * Sign-in reply that Gson fills from snake_case JSON keys; only tokenType may be null.
 */
package org.solvarex.cash.v2.data.models.response

import com.google.gson.annotations.SerializedName

data class AuthResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("token_type") val tokenType: String?,
        @SerializedName("expires_in") val expiresIn: Long
)
