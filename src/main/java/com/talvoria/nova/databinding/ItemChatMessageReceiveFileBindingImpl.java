/*
 * Connects item_chat_message_receive_file to its binding. Six view ids get slots 1 to 6 in the
 * array that mapBindings fills, slot 0 holds the root LinearLayout, and the constructor casts each
 * slot to the type the base class expects. Nothing is bound, so invalidateAll only sets the dirty
 * flag and requests a rebind, and executeBindings clears it.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;

public class ItemChatMessageReceiveFileBindingImpl extends ItemChatMessageReceiveFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the table, not the order of the base fields; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_image, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.receive_file_layout, 3);
        sViewsWithIds.put(R.id.chat_message_file_name, 4);
        sViewsWithIds.put(R.id.chat_message_file_size, 5);
        sViewsWithIds.put(R.id.chat_message_file_type, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChatMessageReceiveFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageReceiveFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are the name and size TextViews, 6 the type ImageView, 1 the
        // ProfileImageView, 3 the LinearLayout and 2 the user name TextView; reordering them risks
        // a ClassCastException or swapped TextViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.talvoria.nova.ui.components.ProfileImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag after mapBindings has placed the root in slot 0.
        this.mboundView0.setTag(null);
        // Lets lookups from the root view find this binding.
        setRootTag(root);
        // Ensures one pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit counts as pending.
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
            // Returns true for any id, with nothing stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the count given to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
