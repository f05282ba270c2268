/*
 * Binds dialog_phone and carries its two variables into the Dropdown. Each setter records its own
 * dirty bit and schedules a rebind. executeBindings takes and clears the bits under the lock, then
 * calls setDropdownAdapter for the adapter bit and setItemClickListener for the listener bit. Bit
 * 0x4 stands for a full rebind and runs both calls.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogPhoneBindingImpl extends DialogPhoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.choose, 1);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.icon, 2);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.spinner, 3);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.phone, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public DialogPhoneBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (org.solvarex.cash.v2.ui.base.adapter.Dropdown) bindings[3]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, above the variable bits 0x1 and 0x2. The
                // constructor's call replaces the all-ones start value with it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id: 1 sets the adapter, 2 sets the listener, and any other id, such as
        // 4, returns false. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (org.solvarex.cash.v2.BR.adapter == variableId) {
            setAdapter((org.solvarex.cash.v2.ui.confirm.PrefixAdapter) variable);
        }
        else if (org.solvarex.cash.v2.BR.prefixClickListener == variableId) {
            setPrefixClickListener((android.widget.AdapterView.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable org.solvarex.cash.v2.ui.confirm.PrefixAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x1 marks only the adapter as changed, leaving the listener call out of the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(org.solvarex.cash.v2.BR.adapter);
        super.requestRebind();
    }
    public void setPrefixClickListener(@Nullable android.widget.AdapterView.OnItemClickListener PrefixClickListener) {
        this.mPrefixClickListener = PrefixClickListener;
        synchronized(this) {
            // Bit 0x2 marks the listener as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(org.solvarex.cash.v2.BR.prefixClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during the pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is the adapter bit or the full-rebind bit. After setAdapter alone (0x1)
            // this runs; after setPrefixClickListener alone (0x2) it does not.
            org.solvarex.cash.v2.ui.base.adapter.DropdownKt.setDropdownAdapter(this.spinner, mAdapter);
        }
        // Mask 0x6 is the listener bit or the full-rebind bit. The first pass after construction
        // (0x4) therefore runs both calls, passing null for any variable never set.
        if ((dirtyFlags & 0x6L) != 0) {
            org.solvarex.cash.v2.ui.base.adapter.DropdownKt.setItemClickListener(this.spinner, mPrefixClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
