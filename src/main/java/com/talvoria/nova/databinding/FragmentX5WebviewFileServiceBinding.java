/*
 * View binding for fragment_x5_webview_file_service, which exposes only its ConstraintLayout root.
 * inflate creates the hierarchy, optionally attaches it to a parent, then hands it to bind, which
 * wraps it without looking up any children.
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

public final class FragmentX5WebviewFileServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentX5WebviewFileServiceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX5WebviewFileServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX5WebviewFileServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent. The parent
    // then only supplies layout parameters, and addView does the attaching, so a caller that
    // passes attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_x5_webview_file_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX5WebviewFileServiceBinding bind(@NonNull View rootView) {
    // The explicit check fails with a named exception before the cast can run on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
    return new FragmentX5WebviewFileServiceBinding((ConstraintLayout) rootView);
  }
}
