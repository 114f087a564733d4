/*
 * Holds typed references to the component_circular_loading layout: a LinearLayout root holding a
 * Lottie animation view and a message TextView. inflate creates the layout and passes its root to
 * bind. bind requires both children, so a returned binding never has null fields.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.talvoria.nova.R;

public final class ComponentCircularLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once bind returns, because bind throws when this view is absent.
   */
  @NonNull
  public final LottieAnimationView dialogLoadingView;

  @NonNull
  public final TextView dialogMessage;

  private ComponentCircularLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView dialogLoadingView, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCircularLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCircularLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is left to addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_circular_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCircularLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // The animation view is checked first, then the message; if both are absent, only
    // dialog_loading_view is reported.
    missingId: {
      id = R.id.dialog_loading_view;
      LottieAnimationView dialogLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingView == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ComponentCircularLoadingBinding((LinearLayout) rootView, dialogLoadingView,
          dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
