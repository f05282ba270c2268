/*
 * An adapter that renders HistoryItem rows through HistoryDelegate, its only registered delegate.
 */
package org.solvarex.cash.v2.ui.home.history.adapter

import org.solvarex.cash.v2.ui.base.adapter.BaseMultiTypeAdapter

class HistoryAdapter : BaseMultiTypeAdapter() {

    init {
        registerDelegate(HistoryDelegate())
    }
}
