/*
 * Concrete binding for the person-detail layout. It turns one view-tree walk into thirteen typed
 * views, passes them to the parent class in its parameter order, and keeps the root FrameLayout
 * for itself. Slot numbers come from the id table below, so that table and the constructor's casts
 * must agree. A single dirty-flag word tracks pending work: invalidateAll sets it and schedules a
 * rebind, executeBindings zeroes it, and hasPendingBindings reports it.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class ActivityPersonDetailBindingImpl extends ActivityPersonDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 13 in layout order, because slot 0 belongs to the
        // root. A new id needs the next free slot and a matching increase of the array size below.
        sViewsWithIds.put(R.id.person_detail_toolbar, 1);
        sViewsWithIds.put(R.id.person_detail_profile, 2);
        sViewsWithIds.put(R.id.person_detail_name, 3);
        sViewsWithIds.put(R.id.person_detail_dept, 4);
        sViewsWithIds.put(R.id.person_detail_dept_name, 5);
        sViewsWithIds.put(R.id.person_detail_phone, 6);
        sViewsWithIds.put(R.id.person_detail_email, 7);
        sViewsWithIds.put(R.id.person_detail_skill1, 8);
        sViewsWithIds.put(R.id.person_detail_skill2, 9);
        sViewsWithIds.put(R.id.person_detail_field_layout, 10);
        sViewsWithIds.put(R.id.person_detail_send_message_bt, 11);
        sViewsWithIds.put(R.id.person_detail_send_net_call_bt, 12);
        sViewsWithIds.put(R.id.person_detail_progressbar, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityPersonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, the root plus thirteen views with ids, so every index from 0 to 13 used
        // in the casts below fits the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPersonDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, and the slots are chosen by id.
        // For example, personDetailEmail is the third argument but is read from slot 7, because
        // person_detail_email is mapped to 7 above, while the toolbar, which comes last, uses slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.talvoria.nova.ui.components.NGFormFieldTwoLineView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.talvoria.nova.ui.components.NGFormFieldTwoLineView) bindings[6]
            , (com.talvoria.nova.ui.components.ProfileImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (com.talvoria.nova.ui.components.NGFormFieldTwoLineView) bindings[8]
            , (com.talvoria.nova.ui.components.NGFormFieldTwoLineView) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that marked the root for mapping, once mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has run after the most recent invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes any id and value, stores nothing, and always returns true, so no view changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is evaluated here, and the only effect is clearing the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
