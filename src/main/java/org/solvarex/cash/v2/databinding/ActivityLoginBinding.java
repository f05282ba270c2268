/*
 * Abstract binding for activity_login exposing the email and password fields and the login button,
 * set once from the Impl's constructor call. It holds no bindable variables, so it serves only to
 * reach these three views.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText email;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText password;

  /**
   * The Impl passes 0 for _localFieldCount, since it observes no fields.
   */
  protected ActivityLoginBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull EditText email, @NonNull Button login, @NonNull EditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.login = login;
    this.password = password;
  }
}
