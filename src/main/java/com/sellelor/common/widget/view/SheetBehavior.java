/*
 * A CoordinatorLayout bottom sheet behaviour that keeps at most one caller callback registered at
 * a time. setSheetCallback wraps the caller's SheetCallback in a Material BottomSheetCallback and
 * registers that wrapper. Before registering a new wrapper, it removes the one it registered
 * earlier, so repeated calls never stack listeners. from() finds the instance attached to a child
 * view. expand and hidden are shortcuts to setState. slideModel is an integer tag that callers set
 * and read back; nothing in this class uses it.
 */
package com.sellelor.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behaviour (app:layout_behavior) with one replaceable callback and a slide model
 * the caller can tag the sheet with.
 */
public class SheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Starts at 0. It is only stored and returned here, never consulted by the sheet logic.
     */
    private int slideModel = 0;
    private SheetCallback sheetCallback;
    /**
     * The wrapper actually registered with the base behaviour. It is kept so the next
     * setSheetCallback can remove exactly this instance.
     */
    private BottomSheetCallback installed;

    public SheetBehavior() {
        super();
    }

    public SheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The SheetBehavior of a child of a CoordinatorLayout.
     */
    @SuppressWarnings("unchecked")
    public static SheetBehavior<View> from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view outside a CoordinatorLayout has no behaviour slot, so this fails fast instead of
        // returning null.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof SheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with SheetBehavior");
        }
        // Generic types are erased at runtime, so any SheetBehavior passes this cast whatever its
        // V.
        return (SheetBehavior<View>) behavior;
    }

    public int getSlideModel() {
        return slideModel;
    }

    public void setSlideModel(int slideModel) {
        this.slideModel = slideModel;
    }

    /**
     * Replaces the callback set before.
     */
    public void setSheetCallback(SheetCallback callback) {
        // Removal comes before the field changes. Passing null therefore just unregisters the old
        // wrapper and installs nothing.
        if (installed != null) {
            removeBottomSheetCallback(installed);
            installed = null;
        }
        sheetCallback = callback;
        if (callback != null) {
            installed = new BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // The wrapper reads the field at call time. It is non-null here because a
                    // wrapper exists only while a non-null callback is set, and the old wrapper is
                    // removed before the field is replaced.
                    sheetCallback.onStateChanged(bottomSheet, newState);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    sheetCallback.onSlide(bottomSheet, slideOffset);
                }
            };
            addBottomSheetCallback(installed);
        }
    }

    public void expand() {
        setState(STATE_EXPANDED);
    }

    public void hidden() {
        setState(STATE_HIDDEN);
    }

    public abstract static class SheetCallback {
        public abstract void onStateChanged(@NonNull View sheet, int newState);

        public abstract void onSlide(@NonNull View sheet, float slideOffset);
    }
}
