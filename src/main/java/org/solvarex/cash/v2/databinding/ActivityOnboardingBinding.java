/*
 * Abstract binding for activity_onboarding holding a ViewPager2, a TabLayout of dots and a next
 * button as final fields. The Impl fills them once through this constructor. The class has no
 * variables to set.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button next;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabDots;

  protected ActivityOnboardingBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button next, @NonNull ViewPager2 pager, @NonNull TabLayout tabDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.pager = pager;
    this.tabDots = tabDots;
  }
}
