/*
 * Wraps one inflated item_model layout, a ConstraintLayout holding a corner-marker text, an image
 * and a name text, and exposes those three children as fields. Callers either inflate the layout
 * through an inflate method or hand an existing view to bind. Both paths end in bind, which looks
 * up each child by id and builds the holder only when all three are found.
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

public final class ItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modelItemCornermarker;

  @NonNull
  public final ImageView modelItemImg;

  @NonNull
  public final TextView modelItemName;

  private ItemModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modelItemCornermarker, @NonNull ImageView modelItemImg,
      @NonNull TextView modelItemName) {
    this.rootView = rootView;
    this.modelItemCornermarker = modelItemCornermarker;
    this.modelItemImg = modelItemImg;
    this.modelItemName = modelItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding the view yet; when attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order and stop at the first null, so id holds the failing resource; for
    // example, a layout lacking both model_item_img and model_item_name reports model_item_img.
    missingId: {
      id = R.id.model_item_cornermarker;
      TextView modelItemCornermarker = ViewBindings.findChildViewById(rootView, id);
      if (modelItemCornermarker == null) {
        break missingId;
      }

      id = R.id.model_item_img;
      ImageView modelItemImg = ViewBindings.findChildViewById(rootView, id);
      if (modelItemImg == null) {
        break missingId;
      }

      id = R.id.model_item_name;
      TextView modelItemName = ViewBindings.findChildViewById(rootView, id);
      if (modelItemName == null) {
        break missingId;
      }

      // The bound view itself must be a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemModelBinding((ConstraintLayout) rootView, modelItemCornermarker, modelItemImg,
          modelItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
