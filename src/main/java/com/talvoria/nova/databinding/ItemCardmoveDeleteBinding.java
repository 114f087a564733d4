/*
 * View binding for item_cardmove_delete: a ConstraintLayout root with an image, a remove icon, a
 * title, a delete container and a bottom line. inflate builds the hierarchy detached, adds it to a
 * parent if asked, then calls bind. bind resolves the five children in a fixed order and returns
 * the binding only when all are present; otherwise it throws a NullPointerException carrying the
 * resource name of the first one absent. llItem is the root itself rather than a looked-up child.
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

public final class ItemCardmoveDeleteBinding implements ViewBinding {
  /**
   * Holds the same view as llItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardmoveImg;

  @NonNull
  public final ImageView cardmoveRemove;

  @NonNull
  public final TextView cardmoveTitle;

  @NonNull
  public final LinearLayout deleteItem;

  @NonNull
  public final View lineBottom;

  /**
   * Assigned from the root in bind, not found by ID, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout llItem;

  private ItemCardmoveDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardmoveImg, @NonNull ImageView cardmoveRemove,
      @NonNull TextView cardmoveTitle, @NonNull LinearLayout deleteItem, @NonNull View lineBottom,
      @NonNull ConstraintLayout llItem) {
    this.rootView = rootView;
    this.cardmoveImg = cardmoveImg;
    this.cardmoveRemove = cardmoveRemove;
    this.cardmoveTitle = cardmoveTitle;
    this.deleteItem = deleteItem;
    this.lineBottom = lineBottom;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardmoveDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardmoveDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_cardmove_delete, parent, false);
    // A null parent with attachToParent true cannot be attached, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardmoveDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves the failing ID in it for the message. If
    // cardmove_img, cardmove_remove and cardmove_title are found but delete_item is not, the
    // exception names delete_item and line_bottom is never checked.
    missingId: {
      id = R.id.cardmove_img;
      ImageView cardmoveImg = ViewBindings.findChildViewById(rootView, id);
      if (cardmoveImg == null) {
        break missingId;
      }

      id = R.id.cardmove_remove;
      ImageView cardmoveRemove = ViewBindings.findChildViewById(rootView, id);
      if (cardmoveRemove == null) {
        break missingId;
      }

      id = R.id.cardmove_title;
      TextView cardmoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardmoveTitle == null) {
        break missingId;
      }

      id = R.id.delete_item;
      LinearLayout deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      // The root doubles as llItem; the cast fails if the layout root is not a ConstraintLayout.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      return new ItemCardmoveDeleteBinding((ConstraintLayout) rootView, cardmoveImg, cardmoveRemove,
          cardmoveTitle, deleteItem, lineBottom, llItem);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
