/*
 * Exception carrying only a message. Applovin raises it when an ad fails to load or is not ready.
 */
package org.solvarex.cash.v2.monetezation

class TextError(error: String) : Exception(error)
