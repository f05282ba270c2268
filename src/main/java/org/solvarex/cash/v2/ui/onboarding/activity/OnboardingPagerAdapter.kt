/*
 * Supplies the three onboarding pages to the pager. The step constants double as page positions,
 * and the item count of 3 bounds those positions, so the pager never reaches the throwing fallback
 * in createFragment.
 */
package org.solvarex.cash.v2.ui.onboarding.activity

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.solvarex.cash.v2.ui.base.BaseFragment
import org.solvarex.cash.v2.ui.onboarding.fragments.FirstStepFragment
import org.solvarex.cash.v2.ui.onboarding.fragments.SecondStepFragment
import org.solvarex.cash.v2.ui.onboarding.fragments.ThirdStepFragment

class OnboardingPagerAdapter(
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    companion object {
        const val FIRST_STEP = 0
        const val SECOND_STEP = 1
        const val THIRD_STEP = 2
        /**
         * Must equal the number of step constants, because both this adapter and the activity
         * throw on a position that has no constant.
         */
        const val SLIDES_TOTAL_AMOUNT = 3
    }

    override fun getItemCount(): Int = SLIDES_TOTAL_AMOUNT

    override fun createFragment(position: Int): BaseFragment = when (position) {
        FIRST_STEP -> FirstStepFragment.newInstance()
        SECOND_STEP -> SecondStepFragment.newInstance()
        THIRD_STEP -> ThirdStepFragment.newInstance()
        else -> throw IllegalArgumentException("Invalid position $position")
    }
}
