/*
 * Holds the views of the item_model_delete layout: a ConstraintLayout root with a delete-button
 * image, an item image and a name text. inflate creates the layout, optionally attaches it, then
 * defers to bind. bind resolves each child by id and either returns a filled holder or throws,
 * naming the first id it could not find.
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

public final class ItemModelDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modelDeleteBtn;

  /**
   * This is the same object as the root view under a second name, so getRoot() and modelItem
   * return one instance.
   */
  @NonNull
  public final ConstraintLayout modelItem;

  @NonNull
  public final ImageView modelItemImg;

  @NonNull
  public final TextView modelItemName;

  private ItemModelDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modelDeleteBtn, @NonNull ConstraintLayout modelItem,
      @NonNull ImageView modelItemImg, @NonNull TextView modelItemName) {
    this.rootView = rootView;
    this.modelDeleteBtn = modelDeleteBtn;
    this.modelItem = modelItem;
    this.modelItemImg = modelItemImg;
    this.modelItemName = modelItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_model_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.model_delete_btn;
      ImageView modelDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (modelDeleteBtn == null) {
        break missingId;
      }

      // No lookup happens for modelItem; the root is cast directly, so this step never changes id
      // or breaks out, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout modelItem = (ConstraintLayout) rootView;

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

      return new ItemModelDeleteBinding((ConstraintLayout) rootView, modelDeleteBtn, modelItem,
          modelItemImg, modelItemName);
    }
    // Reached only through a break, with id still naming the failing child; e.g. a missing
    // model_item_name yields "Missing required view with ID: " followed by that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
