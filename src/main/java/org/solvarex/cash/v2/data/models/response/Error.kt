package org.solvarex.cash.v2.data.models.response

import com.google.gson.annotations.SerializedName

/**
 * A validation error body: each field lists its messages, message is a single text.
 */
data class Error(@SerializedName("errors") val errors: Errors?) {
    /**
     * Every field is nullable, so callers must cope with any subset being present, including none.
     */
    data class Errors(
            @SerializedName("name") val name: List<String>?,
            @SerializedName("email") val email: List<String>?,
            @SerializedName("password") val password: List<String>?,
            @SerializedName("phone") val phone: List<String>?,
            @SerializedName("message") val message: String?
    )
}
