/*
 * Abstract binding base for a row layout with a date text, an icon and a text, kept as final
 * public fields. Its static inflate builds the item_history layout through ViewDataBinding with
 * the app-wide default binding component and returns the result cast to this type.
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

public abstract class ItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  protected ItemHistoryBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView date, @NonNull ImageView icon, @NonNull TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it; the caller attaches it later.
    return (ItemHistoryBinding)ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, org.solvarex.cash.v2.R.layout.item_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
