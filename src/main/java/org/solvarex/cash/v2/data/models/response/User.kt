/*
 * Carries the user profile that Gson fills from the getUser and confirm-social responses, with
 * each @SerializedName mapping a snake_case JSON key to a property.
 */
package org.solvarex.cash.v2.data.models.response

import com.google.gson.annotations.SerializedName

data class User(
        @SerializedName("confirmed_facebook") val confirmedFacebook: Boolean,
        @SerializedName("confirmed_vk") val confirmedVk: Boolean,
        @SerializedName("confirmed_phone") val confirmedPhone: Boolean,
        @SerializedName("email") val email: String,
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("phone") val phone: Any?,
        @SerializedName("balance_in_usd") val balanceUsd: Double,
        @SerializedName("balance_in_coins") val balanceCoins: String,
        @SerializedName("applovin_video_count") val applovinVideoCount: Int
)
