/*
 * Abstract binding base that declares no view fields and passes the binding component, root view
 * and observed-field count straight to ViewDataBinding.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProgressBinding extends ViewDataBinding {
  protected DialogProgressBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
