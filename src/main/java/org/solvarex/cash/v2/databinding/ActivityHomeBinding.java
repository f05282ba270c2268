/*
 * Abstract binding for activity_home exposing its content FrameLayout and TabLayout as final
 * fields. The fields are filled once, by the Impl's call to this constructor. It declares no
 * variables.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TabLayout tabs;

  protected ActivityHomeBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FrameLayout content, @NonNull TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.tabs = tabs;
  }
}
