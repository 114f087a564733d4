/*
 * Holds typed references to the component_circular_progress layout: a FrameLayout root around one
 * required Lottie animation view. inflate creates the layout and hands the root to bind. bind
 * looks up the animation view and exposes the root a second time through the progress field.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talvoria.nova.R;

public final class ComponentCircularProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView dialogLoadingView;

  /**
   * The root itself, assigned in bind rather than looked up; getRoot returns the same object.
   */
  @NonNull
  public final FrameLayout progress;

  private ComponentCircularProgressBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView dialogLoadingView, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCircularProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCircularProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_circular_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCircularProgressBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // With only one lookup, the error path can report only R.id.dialog_loading_view.
    missingId: {
      id = R.id.dialog_loading_view;
      LottieAnimationView dialogLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingView == null) {
        break missingId;
      }

      // Assigned only after the lookup succeeds; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      FrameLayout progress = (FrameLayout) rootView;

      return new ComponentCircularProgressBinding((FrameLayout) rootView, dialogLoadingView,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
