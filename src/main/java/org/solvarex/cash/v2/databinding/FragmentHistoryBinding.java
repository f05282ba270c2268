/*
 * Declares the typed view holder for fragment_history: a RecyclerView and a title TextView, plus a
 * bindable HomeViewModel slot. The abstract setViewModel leaves storage and any rebind to the
 * concrete subclass, while getViewModel reads the protected field directly. Static factories
 * inflate the layout or bind an existing view. The short forms route through DataBindingUtil's
 * default component to deprecated forms that cast ViewDataBinding's result to this type.
 */
package org.solvarex.cash.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.solvarex.cash.v2.ui.home.HomeViewModel;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel stores a value, and the getter returns it unchanged, so callers must
   * handle null.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order, recycler before title.
   */
  protected FragmentHistoryBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recycler, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.title = title;
  }

  /**
   * The concrete binding decides whether setting the model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return (FragmentHistoryBinding)ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_history, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHistoryBinding)ViewDataBinding.<FragmentHistoryBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_history, null, false, bindingComponent);
  }

  /**
   * Expects the root view of an inflated fragment_history layout.
   */
  public static FragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHistoryBinding)bind(bindingComponent, view, org.solvarex.cash.v2.R.layout.fragment_history);
  }
}
