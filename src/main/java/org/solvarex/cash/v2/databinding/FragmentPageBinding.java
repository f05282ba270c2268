/*
 * Declares the typed holder for fragment_page, whose only exposed view is a WebView. The static
 * factories either inflate that layout, optionally into a parent, or bind a view already inflated
 * from it. Each short overload fills in DataBindingUtil's default component and defers to a
 * deprecated overload that casts the result of ViewDataBinding's inflateInternal or bind.
 */
package org.solvarex.cash.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPageBinding extends ViewDataBinding {
  @NonNull
  public final WebView pageWebView;

  /**
   * pageWebView is set once here and never reassigned.
   */
  protected FragmentPageBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull WebView pageWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageWebView = pageWebView;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentPageBinding)ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent with attachToRoot false, so the WebView root is returned detached.
    return (FragmentPageBinding)ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.fragment_page, null, false, bindingComponent);
  }

  /**
   * Expects the root of an inflated fragment_page layout.
   */
  public static FragmentPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentPageBinding)bind(bindingComponent, view, org.solvarex.cash.v2.R.layout.fragment_page);
  }
}
