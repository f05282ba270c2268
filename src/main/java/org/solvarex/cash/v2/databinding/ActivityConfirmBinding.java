/*
 * Abstract binding for the activity_confirm layout, giving typed access to five of its views
 * through public final fields. The fields are set once, by this constructor, when the Impl
 * subclass passes the views it found. There are no bindable variables.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityConfirmBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final Button facebook;

  @NonNull
  public final ImageView iconVk;

  @NonNull
  public final Button phone;

  @NonNull
  public final Button vk;

  protected ActivityConfirmBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FrameLayout content, @NonNull Button facebook, @NonNull ImageView iconVk, @NonNull Button phone, @NonNull Button vk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.facebook = facebook;
    this.iconVk = iconVk;
    this.phone = phone;
    this.vk = vk;
  }
}
