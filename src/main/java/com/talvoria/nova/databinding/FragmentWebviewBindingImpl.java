/*
 * Concrete binding for fragment_webview. The layout declares no variables and no observable
 * fields, so this class does two things. It copies the layout's views into the base-class fields,
 * and it keeps one dirty-flag word that records whether a binding pass is pending. Construction
 * maps the views, records this binding on the root, then calls invalidateAll to set the flag and
 * request a rebind. executeBindings has nothing to apply and only clears the flag, after which
 * hasPendingBindings reports false.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.webview.x5.NGBridgeWebView;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID maps to its slot in the bindings array that mapBindings fills. Slot 0 is
        // the root, so the four IDs take slots 1 to 4 and the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webviewParentLayout, 2);
        sViewsWithIds.put(R.id.webview_content, 3);
        sViewsWithIds.put(R.id.webview_progress_bar, 4);
    }

    public FragmentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow sViewsWithIds, not the parameter order. The web view is slot 3 and
        // its FrameLayout parent is slot 2, so they are read in swapped order. A localFieldCount
        // of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (MaterialToolbar) bindings[1]
            , (NGBridgeWebView) bindings[3]
            , (FrameLayout) bindings[2]
            , (ProgressBar) bindings[4]
            );
        // contentLayout is bindings[0], the root. Its tag is cleared before setRootTag stores this
        // binding on the root view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is only one thing to rebind. Any nonzero
                // value makes hasPendingBindings return true until executeBindings resets it.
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
        // No variables exist. setVariable stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change can mark this binding dirty, so false is always
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag under the same lock used by invalidateAll is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
