/*
 * An exception that handleError ignores, so cancelled work posts no error.
 */
package org.solvarex.cash.v2.ui.base

class Cancel(error: String) : Exception(error)
