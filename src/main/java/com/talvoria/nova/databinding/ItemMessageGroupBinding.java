/*
 * View binding for item_message_group that exposes only its ConstraintLayout root. inflate builds
 * the view, optionally attaches it to a parent, and passes it to bind, which wraps it without
 * searching for children.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvoria.nova.R;

public final class ItemMessageGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMessageGroupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so the inflated root itself reaches bind.
    View root = inflater.inflate(R.layout.item_message_group, parent, false);
    // Passing attachToParent true with a null parent cannot attach the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageGroupBinding bind(@NonNull View rootView) {
    // A null view fails with a named exception before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the root is a ConstraintLayout.
    return new ItemMessageGroupBinding((ConstraintLayout) rootView);
  }
}
