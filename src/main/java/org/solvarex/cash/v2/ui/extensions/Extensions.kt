package org.solvarex.cash.v2.ui.extensions

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import org.solvarex.cash.v2.ui.base.adapter.updateKeyboardState

/**
 * Observes only non-null values.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Null values are dropped instead of reaching the observer.
    observe(owner) { value -> value?.let(observer) }
}

/**
 * Hides or shows the keyboard for the view that has the focus.
 */
fun Activity.updateKeyboardState(hide: Boolean) {
    // Falls back to the decor view when no view has focus.
    updateKeyboardState(hide, currentFocus ?: window.decorView)
}
