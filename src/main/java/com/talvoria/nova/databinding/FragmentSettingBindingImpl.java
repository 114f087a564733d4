/*
 * Builds FragmentSettingBinding by mapping seventeen slots, the NestedScrollView root and sixteen
 * identified views, from the layout tree once. The constructor then clears the root's lookup tag,
 * attaches the binding to the root and marks it dirty. The layout has no variables or observed
 * fields, so a rebind only resets the dirty flag.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of put calls, 1 for setting_profile up to 16 for
        // logout_btn; slot 0 is the root.
        sViewsWithIds.put(R.id.setting_profile, 1);
        sViewsWithIds.put(R.id.setting_custom_name, 2);
        sViewsWithIds.put(R.id.setting_custom_numtext, 3);
        sViewsWithIds.put(R.id.setting_message, 4);
        sViewsWithIds.put(R.id.setting_message_line, 5);
        sViewsWithIds.put(R.id.setting_favorites, 6);
        sViewsWithIds.put(R.id.setting_personalize_background, 7);
        sViewsWithIds.put(R.id.setting_personalize_line, 8);
        sViewsWithIds.put(R.id.setting_navigation, 9);
        sViewsWithIds.put(R.id.setting_qrcode, 10);
        sViewsWithIds.put(R.id.change_password, 11);
        sViewsWithIds.put(R.id.setting_language, 12);
        sViewsWithIds.put(R.id.setting_clean, 13);
        sViewsWithIds.put(R.id.setting_update, 14);
        sViewsWithIds.put(R.id.setting_about, 15);
        sViewsWithIds.put(R.id.logout_btn, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not the slot numbers:
        // changePassword comes first and reads slot 11, and logoutBtn comes second and reads slot
        // 16, matching the puts for change_password and logout_btn.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.talvoria.nova.ui.components.ProfileImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag mapBindings matched on the root, then setRootTag lets the binding be
        // found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag becomes 1, so the first scheduled rebind has work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind once the flag is set under the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value means a rebind is due; only executeBindings zeroes it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout defines no variables, so every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock used by invalidateAll is the only work a
            // rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
