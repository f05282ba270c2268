/*
 * Abstract binding for activity_registration exposing three text fields and four buttons as final
 * fields. The Impl subclass finds the views and passes them to this constructor in alphabetical
 * field order. That order differs from the views' slot order in the bindings array. No variables
 * are declared.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText email;

  @NonNull
  public final Button login;

  @NonNull
  public final Button loginFb;

  @NonNull
  public final Button loginVk;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button register;

  protected ActivityRegistrationBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull EditText email, @NonNull Button login, @NonNull Button loginFb, @NonNull Button loginVk, @NonNull EditText name, @NonNull EditText password, @NonNull Button register) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.login = login;
    this.loginFb = loginFb;
    this.loginVk = loginVk;
    this.name = name;
    this.password = password;
    this.register = register;
  }
}
