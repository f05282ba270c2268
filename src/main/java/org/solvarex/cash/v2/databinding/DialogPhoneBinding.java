/*
 * Abstract binding for dialog_phone that holds four views plus two bindable variables: a
 * PrefixAdapter and an item-click listener for the Dropdown. Setting either variable goes through
 * the abstract setters. The Impl implements them by storing the value, marking its bit dirty and
 * scheduling a rebind. The getters return the stored fields, which start as null.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import org.solvarex.cash.v2.ui.base.adapter.Dropdown;
import org.solvarex.cash.v2.ui.confirm.PrefixAdapter;

public abstract class DialogPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView choose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Dropdown spinner;

  @Bindable
  protected PrefixAdapter mAdapter;

  @Bindable
  protected AdapterView.OnItemClickListener mPrefixClickListener;

  protected DialogPhoneBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView choose, @NonNull ImageView icon, @NonNull EditText phone, @NonNull Dropdown spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choose = choose;
    this.icon = icon;
    this.phone = phone;
    this.spinner = spinner;
  }

  public abstract void setAdapter(@Nullable PrefixAdapter adapter);

  public abstract void setPrefixClickListener(@Nullable AdapterView.OnItemClickListener prefixClickListener);

  @Nullable
  public PrefixAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public AdapterView.OnItemClickListener getPrefixClickListener() {
    return mPrefixClickListener;
  }
}
