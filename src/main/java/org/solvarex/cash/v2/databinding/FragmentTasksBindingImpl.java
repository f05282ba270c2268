/*
 * Binds the tasks layout to a HomeViewModel and shows the user's coin and USD balances in two text
 * views. setViewModel, or a change in the observed user LiveData, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock, re-registers the
 * LiveData observer and writes both texts. The other fifteen id'd views are only looked up once in
 * the constructor and handed to the base class as fields.
 */
package org.solvarex.cash.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTasksBindingImpl extends FragmentTasksBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // SwipeRefreshLayout, so mapBindings is asked for 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.top_component, 1);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.balance_title, 2);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.balance, 3);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.balance_usd, 4);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.icon, 5);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.refresh_title, 6);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.checkout_button, 7);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.own, 8);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.own_icon, 9);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.divider1, 10);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.tapjoy, 11);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.tapjoy_icon, 12);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.divider2, 13);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.applovin, 14);
        sViewsWithIds.put(org.solvarex.cash.v2.R.id.applovin_icon, 15);
    }

    public FragmentTasksBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTasksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the user LiveData, tracked as local field 0 by
        // updateLiveDataRegistration and onFieldChange. The casts follow the base constructor's
        // parameter order, not the slot order, so slot 14 comes first and the root slot 0 comes in
        // the middle.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root's plain tag is cleared, and setRootTag then attaches this binding to the root
        // view so it can be found from that view.
        this.swipe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside the 0x7 mask in executeBindings, so
                // the next pass rereads the view model and rewrites both balances.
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
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id leaves the binding unchanged
        // and returns false.
        if (org.solvarex.cash.v2.BR.viewModel == variableId) {
            // A value that is not a HomeViewModel fails here with a ClassCastException rather than
            // being ignored.
            setViewModel((org.solvarex.cash.v2.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable org.solvarex.cash.v2.ui.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model. The bit is OR-ed in, so a pending 0x1 or 0x4 is kept.
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(org.solvarex.cash.v2.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the user LiveData registered in executeBindings; any other id
                // is ignored and returns false.
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<org.solvarex.cash.v2.data.models.response.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<org.solvarex.cash.v2.data.models.response.User> ViewModelUser, int fieldId) {
        // Only the whole-object change id counts. Any other field id sets no bit and returns
        // false.
        if (fieldId == org.solvarex.cash.v2.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock. A change that arrives during this
            // pass sets fresh bits for a later pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserBalanceCoins = null;
        java.lang.String viewModelUserBalanceUsd = null;
        org.solvarex.cash.v2.ui.home.HomeViewModel viewModel = mViewModel;

        // Each of the three bits leads to the same work, because both texts depend on the view
        // model and on its user alike.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.lifecycle.MutableLiveData<org.solvarex.cash.v2.data.models.response.User> viewModelUser = viewModel != null ? viewModel.getUser() : null;
                // Re-registering on every pass moves the observer to the current view model's
                // LiveData; a null view model registers null, dropping the old observation.
                updateLiveDataRegistration(0, viewModelUser);
                org.solvarex.cash.v2.data.models.response.User viewModelUserGetValue = viewModelUser != null ? viewModelUser.getValue() : null;
                // With no view model, no LiveData or no user value yet, both strings stay null and
                // the views below get empty text.
                if (viewModelUserGetValue != null) {
                    // @{viewModel.user.balanceCoins + " монет"} and @{"$" + viewModel.user.balanceUsd}
                    viewModelUserBalanceCoins = viewModelUserGetValue.getBalanceCoins() + " монет";
                    // For example, a balanceUsd of 1.5 gives "$1.5"; the coin text built just
                    // above is the coin value followed by " монет".
                    viewModelUserBalanceUsd = "$" + viewModelUserGetValue.getBalanceUsd();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The texts are written on every dirty pass, even as null, so balances left from an
            // earlier user or view model are cleared.
            this.balance.setText(viewModelUserBalanceCoins);
            this.balanceUsd.setText(viewModelUserBalanceUsd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
