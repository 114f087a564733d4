/*
 * View binding for item_cardmove_add: a ConstraintLayout root plus five child views found by ID.
 * inflate creates a detached hierarchy, optionally adds it to a parent, and passes it to bind.
 * bind checks the children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find. The llItem field and the private
 * root refer to the same object.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvoria.nova.R;

public final class ItemCardmoveAddBinding implements ViewBinding {
  /**
   * Same object as llItem; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addItem;

  @NonNull
  public final ImageView cardmoveAdd;

  @NonNull
  public final ImageView cardmoveImg;

  @NonNull
  public final TextView cardmoveTitle;

  @NonNull
  public final View lineBottom;

  /**
   * Not looked up by ID. bind assigns the root view itself to this field.
   */
  @NonNull
  public final ConstraintLayout llItem;

  private ItemCardmoveAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addItem, @NonNull ImageView cardmoveAdd, @NonNull ImageView cardmoveImg,
      @NonNull TextView cardmoveTitle, @NonNull View lineBottom,
      @NonNull ConstraintLayout llItem) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.cardmoveAdd = cardmoveAdd;
    this.cardmoveImg = cardmoveImg;
    this.cardmoveTitle = cardmoveTitle;
    this.lineBottom = lineBottom;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardmoveAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardmoveAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here. Attaching happens below, so
    // the returned view is always the item root.
    View root = inflater.inflate(R.layout.item_cardmove_add, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardmoveAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves id holding the ID that failed and skips the return, landing on the throw
    // below. For example, if add_item and cardmove_add are found but cardmove_img is not, id is
    // R.id.cardmove_img when the break runs, and that name goes into the message.
    missingId: {
      id = R.id.add_item;
      LinearLayout addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.cardmove_add;
      ImageView cardmoveAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardmoveAdd == null) {
        break missingId;
      }

      id = R.id.cardmove_img;
      ImageView cardmoveImg = ViewBindings.findChildViewById(rootView, id);
      if (cardmoveImg == null) {
        break missingId;
      }

      id = R.id.cardmove_title;
      TextView cardmoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardmoveTitle == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // No lookup is needed and nothing can be missing, but the cast requires a ConstraintLayout
      // root.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      return new ItemCardmoveAddBinding((ConstraintLayout) rootView, addItem, cardmoveAdd,
          cardmoveImg, cardmoveTitle, lineBottom, llItem);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
