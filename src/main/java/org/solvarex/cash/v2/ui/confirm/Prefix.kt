/*
 * Pairs a prefix string with a drawable resource id.
 */
package org.solvarex.cash.v2.ui.confirm

import androidx.annotation.DrawableRes

data class Prefix(val prefix: String, @DrawableRes val drawableRes: Int)
