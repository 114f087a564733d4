/*
 * Concrete holder for fragment_orgcheck: it maps four ids to array slots, wraps the included
 * progress view in its own binding, and passes everything to the parent. The constructor then tags
 * the root and requests a rebind by setting the dirty mask. executeBindings only clears that mask,
 * after which hasPendingBindings returns false. No variables or observed fields are handled.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class FragmentOrgcheckBindingImpl extends FragmentOrgcheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orglist_toolbar, 1);
        sViewsWithIds.put(R.id.org_now, 2);
        sViewsWithIds.put(R.id.org_listview, 3);
        // The ids fill slots 1 to 4, from toolbar to loading_progress, after the root at 0.
        sViewsWithIds.put(R.id.loading_progress, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentOrgcheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOrgcheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is turned into a ComponentCircularProgressBinding by binding that view; if
        // mapBindings left it empty, the field receives null. The other slots are passed in the
        // parent's order: 3, 2, then 1.
        super(bindingComponent, root, 0
            , (bindings[4] != null) ? ComponentCircularProgressBinding.bind((View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        // Slot 0 holds the root FrameLayout; its tag is cleared before setRootTag ties this
        // binding to root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed after all fields, including the nested binding, are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is kept, so the mask stays nonzero until the binding pass runs.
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
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock ends the pending state without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
