/*
 * Builds the item_select_contacts_group binding by walking the inflated tree once into a
 * seven-slot array. A single dirty-flag long records whether a rebind is pending. The public
 * constructor calls mapBindings, and the private one casts each slot to its view type for the
 * parent. It then ties the binding to the root and calls invalidateAll to request the first pass.
 * There are no variables or observed fields, so executeBindings does nothing beyond resetting the
 * flag.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class ItemSelectContactsGroupBindingImpl extends ItemSelectContactsGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six ids take slots 1 to 6 in the order the views are reached; slot 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.item_sc_group_select_layout, 1);
        sViewsWithIds.put(R.id.item_sc_group_is_select, 2);
        sViewsWithIds.put(R.id.item_sc_group_name, 3);
        sViewsWithIds.put(R.id.show_all_layout, 4);
        sViewsWithIds.put(R.id.show_all_text, 5);
        sViewsWithIds.put(R.id.show_all_icon, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSelectContactsGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSelectContactsGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants itemScGroupIsSelect first, so the order here jumps between slots. For
        // example showAllIcon is bindings[6] because show_all_icon maps to 6, and
        // itemScGroupSelectLayout is bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root, held in slot 0, has its plain tag cleared before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the pending rebind; requestRebind then queues executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so a flag set by invalidateAll on another thread is seen
            // here.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
