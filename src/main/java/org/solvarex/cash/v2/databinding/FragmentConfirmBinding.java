package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the six views of the confirm layout: code entry, the two labels, phone, send button and
 * timer. Each is fixed at construction and never null.
 */
public abstract class FragmentConfirmBinding extends ViewDataBinding {
  @NonNull
  public final EditText code;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView title;

  protected FragmentConfirmBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull EditText code, @NonNull TextView enter, @NonNull TextView phone, @NonNull Button send, @NonNull TextView timer, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.code = code;
    this.enter = enter;
    this.phone = phone;
    this.send = send;
    this.timer = timer;
    this.title = title;
  }
}
