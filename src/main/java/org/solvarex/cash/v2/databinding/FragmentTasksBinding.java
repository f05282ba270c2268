/*
 * Declares the typed holder for the fragment_tasks layout: sixteen final view fields, typed as
 * ConstraintLayout, ImageView, TextView, Button, plain View and SwipeRefreshLayout, plus a
 * bindable HomeViewModel. The constructor sets each view field once. The model stays null until a
 * concrete subclass stores it through setViewModel, and getViewModel returns the field as is.
 * Static factories inflate fragment_tasks or bind an already-inflated view. The short overloads
 * pass DataBindingUtil's default component to deprecated ones that cast ViewDataBinding's result
 * to this type.
 */
package org.solvarex.cash.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.solvarex.cash.v2.ui.home.HomeViewModel;

public abstract class FragmentTasksBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout applovin;

  @NonNull
  public final ImageView applovinIcon;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView balanceUsd;

  /**
   * Exposed only as a Button reference; this binding attaches no click listener to it.
   */
  @NonNull
  public final Button checkoutButton;

  /**
   * divider1 and divider2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout own;

  @NonNull
  public final ImageView ownIcon;

  @NonNull
  public final TextView refreshTitle;

  /**
   * The refresh listener and spinner state are left to whoever holds the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final ConstraintLayout tapjoy;

  @NonNull
  public final ImageView tapjoyIcon;

  @NonNull
  public final ConstraintLayout topComponent;

  /**
   * Null until setViewModel stores one, so readers through getViewModel must handle null.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Parameters run in alphabetical field order. A subclass must pass its view slots in exactly
   * this sequence: several share a type, so a swapped pair would still compile and wire the wrong
   * view.
   */
  protected FragmentTasksBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout applovin, @NonNull ImageView applovinIcon,
      @NonNull TextView balance, @NonNull TextView balanceTitle, @NonNull TextView balanceUsd,
      @NonNull Button checkoutButton, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView icon, @NonNull ConstraintLayout own, @NonNull ImageView ownIcon,
      @NonNull TextView refreshTitle, @NonNull SwipeRefreshLayout swipe,
      @NonNull ConstraintLayout tapjoy, @NonNull ImageView tapjoyIcon,
      @NonNull ConstraintLayout topComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applovin = applovin;
    this.applovinIcon = applovinIcon;
    this.balance = balance;
    this.balanceTitle = balanceTitle;
    this.balanceUsd = balanceUsd;
    this.checkoutButton = checkoutButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.icon = icon;
    this.own = own;
    this.ownIcon = ownIcon;
    this.refreshTitle = refreshTitle;
    this.swipe = swipe;
    this.tapjoy = tapjoy;
    this.tapjoyIcon = tapjoyIcon;
    this.topComponent = topComponent;
  }

  /**
   * The concrete binding decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return (FragmentTasksBinding)ViewDataBinding.<FragmentTasksBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_tasks, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root without parent layout params.
    return (FragmentTasksBinding)ViewDataBinding.<FragmentTasksBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_tasks, null, false, bindingComponent);
  }

  /**
   * Expects the root view of an inflated fragment_tasks layout.
   */
  public static FragmentTasksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentTasksBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentTasksBinding)bind(bindingComponent, view, org.solvarex.cash.v2.R.layout.fragment_tasks);
  }
}
