/*
 * Connects the confirm screen's inflated view tree to typed fields and holds no bound data. A
 * static table puts six view ids in slots 1 to 6 of the array that mapBindings fills, and the root
 * ConstraintLayout takes slot 0. The private constructor casts each slot into the matching
 * superclass field. A long of dirty flags tracks pending work: invalidateAll sets it and requests
 * a rebind, hasPendingBindings reports whether it is nonzero, and executeBindings only clears it
 * because there is nothing to apply.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentConfirmBindingImpl extends FragmentConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number here must match the index the private constructor casts; for example
        // the id code goes to slot 5, which is cast to EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.title, 1);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.phone, 2);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.timer, 3);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.enter, 4);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.code, 5);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.send, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public FragmentConfirmBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which is alphabetical by field name
        // (code, enter, phone, send, timer, title), so slot 5 comes first and slot 1 last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read, then setRootTag stores this binding on the
        // root so it can be looked up from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports success for any id while storing nothing, since this binding keeps no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
