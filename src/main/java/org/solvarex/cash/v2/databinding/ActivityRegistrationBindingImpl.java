/*
 * Binds activity_registration. mapBindings walks the LinearLayout tree into eight slots; the
 * constructor hands seven of them to the parent and keeps slot 0 as the root. It then clears the
 * root's layout tag and requests a first pass. Nothing is bound from data, so each pass just
 * resets mDirtyFlags.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRegistrationBindingImpl extends ActivityRegistrationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots are name 1, email 2, password 3, register 4, login_fb 5, login_vk 6 and login
        // 7.
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.name, 1);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.email, 2);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.password, 3);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.register, 4);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.login_fb, 5);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.login_vk, 6);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.login, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityRegistrationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments come in the parent's field order, so the slots are picked out of order: email
        // is bindings[2], login is bindings[7]. Because name and email are both EditText, swapping
        // their indices would compile and silently bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag marks a pending pass; this binding only ever uses 0x1.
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
        // Each variable id is refused, so nothing can be set on this binding.
        return false;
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
