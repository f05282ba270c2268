/*
 * Has no logic of its own; all behaviour comes from BaseViewModel.
 */
package org.solvarex.cash.v2.ui.onboarding.activity

import org.solvarex.cash.v2.ui.base.BaseViewModel

class OnboardingViewModel : BaseViewModel()
