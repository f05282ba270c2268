/*
 * Gives WebActivity a view model with nothing beyond BaseViewModel.
 */
package org.solvarex.cash.v2.ui.home.earning

import org.solvarex.cash.v2.ui.base.BaseViewModel

class WebViewModel : BaseViewModel() {
}
