/*
 * Connects the personal-settings layout's inflated views to the fields of
 * FragmentPersonalSettingBinding. The static table gives each view id a slot. mapBindings fills an
 * array of those slots from the view tree, and the private constructor hands the slots to the base
 * class in its parameter order. Binding state is one dirty-flag word guarded by the instance lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it. No layout variables or observable fields are bound, so a rebind only resets the flag.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class FragmentPersonalSettingBindingImpl extends FragmentPersonalSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so the ten listed ids take slots 1 to 10, which is why
        // the array size passed to mapBindings is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.mea_auto_next_switch, 2);
        sViewsWithIds.put(R.id.mea_default_tab_field, 3);
        sViewsWithIds.put(R.id.mea_default_tab_value, 4);
        sViewsWithIds.put(R.id.mea_history_sort_field, 5);
        sViewsWithIds.put(R.id.mea_history_sort_value, 6);
        sViewsWithIds.put(R.id.mea_status_field, 7);
        sViewsWithIds.put(R.id.mea_status_value, 8);
        sViewsWithIds.put(R.id.save_image_local_switch, 9);
        sViewsWithIds.put(R.id.save_video_local_switch, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPersonalSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // the toolbar from slot 1 is passed last. The 0 is the count of observable fields, which
        // is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.talvoria.nova.ui.components.CommonSwitchView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.talvoria.nova.ui.components.CommonSwitchView) bindings[9]
            , (com.talvoria.nova.ui.components.CommonSwitchView) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so this replaces the all-ones start
        // value of mDirtyFlags with 0x1 and queues the first bind.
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
        boolean variableSet = true;
            // No variable is stored; the call reports true for every id.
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
