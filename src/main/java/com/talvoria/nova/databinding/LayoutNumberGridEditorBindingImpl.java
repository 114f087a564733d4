/*
 * Concrete binding for layout_number_grid_editor, which has no variables or expressions. The
 * constructor maps the root and six id-tagged views into a seven-slot array and passes them to the
 * base fields. It then marks everything dirty and requests a rebind. executeBindings only clears
 * the dirty flags, so a rebind changes no views, and hasPendingBindings reports true until that
 * happens. Reads and writes of the dirty flags in these methods take the instance lock.
 */
package com.talvoria.nova.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoria.nova.R;

public class LayoutNumberGridEditorBindingImpl extends LayoutNumberGridEditorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each cell id to its slot in the bindings array, leaving slot 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code_num_1, 1);
        sViewsWithIds.put(R.id.code_num_2, 2);
        sViewsWithIds.put(R.id.code_num_3, 3);
        sViewsWithIds.put(R.id.code_num_4, 4);
        sViewsWithIds.put(R.id.code_num_5, 5);
        sViewsWithIds.put(R.id.code_num_6, 6);
    }

    public LayoutNumberGridEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root at index 0 plus the six cells at indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutNumberGridEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talvoria.nova.ui.components.NumberEditText) bindings[1]
            , (com.talvoria.nova.ui.components.NumberEditText) bindings[2]
            , (com.talvoria.nova.ui.components.NumberEditText) bindings[3]
            , (com.talvoria.nova.ui.components.NumberEditText) bindings[4]
            , (com.talvoria.nova.ui.components.NumberEditText) bindings[5]
            , (com.talvoria.nova.ui.components.NumberEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag on the root container (slot 0) before setRootTag stores this binding on
        // the root view.
        this.gridNumberInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables; setting it keeps
                // hasPendingBindings true until executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
