/*
 * Gson model of a history reply: a list of entries, each pairing income and expense amounts with a
 * date string.
 */
package org.solvarex.cash.v2.data.models.response

import com.google.gson.annotations.SerializedName

data class History(@SerializedName("data") val data: List<Data>) {
    data class Data(
            @SerializedName("income") val income: Double,
            @SerializedName("expense") val expense: Double,
            @SerializedName("date") val date: String
    )
}
