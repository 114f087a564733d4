/*
 * Builds the contact binding from a FrameLayout root by mapping the tree's views into ten slots
 * and casting them into the parent's fields. The included progress layout is wrapped in its own
 * ComponentCircularProgressBinding before being handed on. There are no bound expressions, so the
 * dirty flag only records a pending rebind: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class FragmentContactBindingImpl extends FragmentContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for mapBindings, with 0 for the root. contact_loading_progress takes 9, the
        // root of the included layout, which the constructor wraps instead of casting.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_tool_bar, 1);
        sViewsWithIds.put(R.id.contacts_search_et, 2);
        sViewsWithIds.put(R.id.contacts_search_bt, 3);
        sViewsWithIds.put(R.id.contacts_company_contacts_tv, 4);
        sViewsWithIds.put(R.id.contacts_to_chat, 5);
        sViewsWithIds.put(R.id.contact_recycler_view, 6);
        sViewsWithIds.put(R.id.contact_footer, 7);
        sViewsWithIds.put(R.id.water_mark_view, 8);
        sViewsWithIds.put(R.id.contact_loading_progress, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not slot order: slot 7 (contact_footer) comes
        // first and slot 1 (the toolbar) fourth. Slot 9 is wrapped with
        // ComponentCircularProgressBinding.bind only when mapBindings found it; otherwise null is
        // passed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (bindings[9] != null) ? ComponentCircularProgressBinding.bind((View) bindings[9]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag attaches this binding for lookup from the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one executeBindings pass pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
