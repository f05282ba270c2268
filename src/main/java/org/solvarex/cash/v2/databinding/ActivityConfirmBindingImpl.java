/*
 * Concrete binding for activity_confirm. The constructor maps the view tree, hands the views to
 * the parent by slot, moves the layout tag off the root and requests a first pass. With no
 * variables or expressions, that pass only clears the dirty flag.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityConfirmBindingImpl extends ActivityConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the
        // FrameLayout root, so the five views take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.phone, 1);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.facebook, 2);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.vk, 3);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.icon_vk, 4);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.content, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootView;

    public ActivityConfirmBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus the five listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            );
        // The root's "layout/activity_confirm_0" tag has served the mapper check and is cleared
        // here. setRootTag then stores this binding on the root.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the field's all-ones start value with 0x1 and schedules the first
        // pass.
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
