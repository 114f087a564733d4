/*
 * Concrete login binding: thirteen ids map to slots 1 to 13 of a fourteen-slot array. The private
 * constructor casts each slot or wraps the two stubs in ViewStubProxy, and both proxies are
 * pointed back at this binding. No variables or observed fields exist, so invalidateAll and
 * executeBindings only set and clear one dirty bit, and hasPendingBindings reflects that bit
 * alone.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is the root, so the largest index here, 13, plus one gives the 14 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcome_user, 1);
        sViewsWithIds.put(R.id.enterprise_grid_view_stub, 2);
        sViewsWithIds.put(R.id.account_view_stub, 3);
        sViewsWithIds.put(R.id.userno, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.login_cb, 6);
        sViewsWithIds.put(R.id.login_read_and_agree, 7);
        sViewsWithIds.put(R.id.login_privacy_policy, 8);
        sViewsWithIds.put(R.id.login_btn, 9);
        sViewsWithIds.put(R.id.forget_password, 10);
        sViewsWithIds.put(R.id.service_setting, 11);
        sViewsWithIds.put(R.id.show_device_code, 12);
        sViewsWithIds.put(R.id.login_version_tv, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so slot numbers jump: the account stub is
        // slot 3, the enterprise grid stub slot 2, and serviceSetting slot 11, which may be null.
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.talvoria.nova.ui.components.NGFormInputView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.talvoria.nova.ui.components.NGFormInputView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Runs after the parent constructor has assigned the proxies; it links each stub's later
        // inflation to this binding so the inflated layout is bound with the same component.
        this.accountViewStub.setContainingBinding(this);
        this.enterpriseGridViewStub.setContainingBinding(this);
        // The root must be a NestedScrollView or the cast fails.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops the all-ones initial value to the single bit this binding uses.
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
        boolean variableSet = true;
            // No variables exist, so every id is reported as set and the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
