/*
 * Holds the sign-up fields as one immutable value with field-wise equality.
 */
package org.solvarex.cash.v2.data.models.request

data class RegistrationRequest(
        val name: String,
        val email: String,
        val password: String,
        val passwordConfirmation: String
)
