/*
 * Holds typed references to the component_field_show layout: a LinearLayout root with two required
 * TextViews, a key and a value. inflate creates the layout and passes its root to bind. bind finds
 * both by id and builds the binding, or throws a NullPointerException naming the first child
 * absent.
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

import com.talvoria.nova.R;

public final class ComponentFieldShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showfieldKey;

  @NonNull
  public final TextView showfieldValue;

  /**
   * Private; instances come only from bind, once both text views are found.
   */
  private ComponentFieldShowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showfieldKey, @NonNull TextView showfieldValue) {
    this.rootView = rootView;
    this.showfieldKey = showfieldKey;
    this.showfieldValue = showfieldValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFieldShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller is left to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFieldShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, since false is always passed; the addView below does
    // the attaching and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.component_field_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFieldShowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // showfield_key is checked before showfield_value, so if both are absent the message names
    // showfield_key.
    missingId: {
      id = R.id.showfield_key;
      TextView showfieldKey = ViewBindings.findChildViewById(rootView, id);
      if (showfieldKey == null) {
        break missingId;
      }

      id = R.id.showfield_value;
      TextView showfieldValue = ViewBindings.findChildViewById(rootView, id);
      if (showfieldValue == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type throws
      // ClassCastException here.
      return new ComponentFieldShowBinding((LinearLayout) rootView, showfieldKey, showfieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
