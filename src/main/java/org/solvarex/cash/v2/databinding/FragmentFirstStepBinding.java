/*
 * Declares the typed view holder for the fragment_first_step layout: an image view and a text
 * view, each set once by the subclass constructor. Static factories either inflate that layout or
 * bind a view already inflated from it. The short overloads pass DataBindingUtil's default
 * component to the deprecated long ones, which cast the result of ViewDataBinding's
 * inflateInternal or bind to this type.
 */
package org.solvarex.cash.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFirstStepBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Subclasses pass the views in alphabetical field order, image then text, and both are stored as
   * given.
   */
  protected FragmentFirstStepBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView image, @NonNull TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.text = text;
  }

  @NonNull
  public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentFirstStepBinding)ViewDataBinding.<FragmentFirstStepBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_first_step, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root comes back detached and without
    // parent layout params.
    return (FragmentFirstStepBinding)ViewDataBinding.<FragmentFirstStepBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_first_step, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_first_step layout.
   */
  public static FragmentFirstStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentFirstStepBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentFirstStepBinding)bind(bindingComponent, view, org.solvarex.cash.v2.R.layout.fragment_first_step);
  }
}
