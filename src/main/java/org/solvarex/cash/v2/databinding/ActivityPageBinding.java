/*
 * Abstract binding for activity_page exposing a WebView as its only field, set once by the Impl's
 * constructor call. No variables are declared.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPageBinding extends ViewDataBinding {
  @NonNull
  public final WebView pageWebView;

  protected ActivityPageBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull WebView pageWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageWebView = pageWebView;
  }
}
