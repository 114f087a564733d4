/*
 * View binding for item_model_add: a ConstraintLayout root, exposed as modelItem, plus an add
 * button, an image and a name found by ID. inflate creates the item detached, attaches it to a
 * parent on request, then calls bind. bind resolves model_add_btn, model_item_img and
 * model_item_name in that order and returns the binding only when all three exist. Otherwise it
 * throws a NullPointerException naming the first one absent.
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

public final class ItemModelAddBinding implements ViewBinding {
  /**
   * Same object as modelItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modelAddBtn;

  /**
   * The root view itself, set in bind without an ID lookup.
   */
  @NonNull
  public final ConstraintLayout modelItem;

  @NonNull
  public final ImageView modelItemImg;

  @NonNull
  public final TextView modelItemName;

  private ItemModelAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView modelAddBtn,
      @NonNull ConstraintLayout modelItem, @NonNull ImageView modelItemImg,
      @NonNull TextView modelItemName) {
    this.rootView = rootView;
    this.modelAddBtn = modelAddBtn;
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
  public static ItemModelAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_model_add, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break leaves the failing ID for the message. If
    // model_add_btn exists but model_item_img does not, the exception names model_item_img, and
    // model_item_name is never checked.
    missingId: {
      id = R.id.model_add_btn;
      ImageView modelAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (modelAddBtn == null) {
        break missingId;
      }

      // Taken from the root between lookups. The cast runs after model_add_btn is found, so a
      // non-ConstraintLayout root throws ClassCastException here before the remaining children are
      // checked.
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

      return new ItemModelAddBinding((ConstraintLayout) rootView, modelAddBtn, modelItem,
          modelItemImg, modelItemName);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
