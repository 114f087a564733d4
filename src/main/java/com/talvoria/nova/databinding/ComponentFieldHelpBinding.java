/*
 * Holds typed references to the component_field_help layout: a ConstraintLayout root with an
 * ImageView and a title TextView, both required. Either inflate overload builds the layout and
 * passes its root to bind. bind finds the two children in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvoria.nova.R;

public final class ComponentFieldHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView helpfieldForward;

  @NonNull
  public final TextView helpfieldTitle;

  /**
   * Private; bind is the only path that creates an instance, so both fields are non-null.
   */
  private ComponentFieldHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView helpfieldForward, @NonNull TextView helpfieldTitle) {
    this.rootView = rootView;
    this.helpfieldForward = helpfieldForward;
    this.helpfieldTitle = helpfieldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes wait until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, which throws NullPointerException if
    // the flag is true and parent is null.
    View root = inflater.inflate(R.layout.component_field_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldHelpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // Checks run in order: helpfield_forward, then helpfield_title. id always holds the id of the
    // one being checked, so a break reports exactly that view.
    missingId: {
      id = R.id.helpfield_forward;
      ImageView helpfieldForward = ViewBindings.findChildViewById(rootView, id);
      if (helpfieldForward == null) {
        break missingId;
      }

      id = R.id.helpfield_title;
      TextView helpfieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpfieldTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ComponentFieldHelpBinding((ConstraintLayout) rootView, helpfieldForward,
          helpfieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
