/*
 * Holds typed references to the views of the component_card_main layout, so callers read fields
 * instead of looking views up by id. Both inflate overloads inflate the layout and hand its root
 * to bind. bind resolves eight required children in a fixed order and stops at the first one it
 * cannot find. Otherwise it builds the immutable holder through the private constructor. The root
 * must be a ConstraintLayout, because bind casts it; a root of any other type ends in a
 * ClassCastException instead of a binding.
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
import androidx.viewpager.widget.ViewPager;

import com.talvoria.nova.R;

public final class ComponentCardMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardFoot;

  @NonNull
  public final ConstraintLayout cardHead;

  @NonNull
  public final ImageView cardMainImg;

  @NonNull
  public final TextView cardMainMore;

  @NonNull
  public final TextView cardMainTitle;

  @NonNull
  public final ViewPager cardModelsViewpager;

  @NonNull
  public final ImageView footFirstSelect;

  @NonNull
  public final ImageView footSecondSelect;

  /**
   * Private, so every instance comes from bind, and only after each child has been found non-null.
   */
  private ComponentCardMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardFoot, @NonNull ConstraintLayout cardHead,
      @NonNull ImageView cardMainImg, @NonNull TextView cardMainMore,
      @NonNull TextView cardMainTitle, @NonNull ViewPager cardModelsViewpager,
      @NonNull ImageView footFirstSelect, @NonNull ImageView footSecondSelect) {
    this.rootView = rootView;
    this.cardFoot = cardFoot;
    this.cardHead = cardHead;
    this.cardMainImg = cardMainImg;
    this.cardMainMore = cardMainMore;
    this.cardMainTitle = cardMainTitle;
    this.cardModelsViewpager = cardModelsViewpager;
    this.footFirstSelect = footFirstSelect;
    this.footSecondSelect = footSecondSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCardMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params, and false is always passed;
    // attaching happens through the explicit addView below, which throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.component_card_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCardMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    // Each lookup first stores its resource id in id, so a break leaves id naming the first view
    // not found. For example, if card_foot is found but card_head is not, the second check breaks
    // with id equal to R.id.card_head, and the six checks after it never run.
    missingId: {
      id = R.id.card_foot;
      // The generic lookup is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException rather than being reported missing.
      LinearLayout cardFoot = ViewBindings.findChildViewById(rootView, id);
      if (cardFoot == null) {
        break missingId;
      }

      id = R.id.card_head;
      ConstraintLayout cardHead = ViewBindings.findChildViewById(rootView, id);
      if (cardHead == null) {
        break missingId;
      }

      id = R.id.card_main_img;
      ImageView cardMainImg = ViewBindings.findChildViewById(rootView, id);
      if (cardMainImg == null) {
        break missingId;
      }

      id = R.id.card_main_more;
      TextView cardMainMore = ViewBindings.findChildViewById(rootView, id);
      if (cardMainMore == null) {
        break missingId;
      }

      id = R.id.card_main_title;
      TextView cardMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMainTitle == null) {
        break missingId;
      }

      id = R.id.card_models_viewpager;
      ViewPager cardModelsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (cardModelsViewpager == null) {
        break missingId;
      }

      id = R.id.foot_first_select;
      ImageView footFirstSelect = ViewBindings.findChildViewById(rootView, id);
      if (footFirstSelect == null) {
        break missingId;
      }

      id = R.id.foot_second_select;
      ImageView footSecondSelect = ViewBindings.findChildViewById(rootView, id);
      if (footSecondSelect == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ComponentCardMainBinding((ConstraintLayout) rootView, cardFoot, cardHead,
          cardMainImg, cardMainMore, cardMainTitle, cardModelsViewpager, footFirstSelect,
          footSecondSelect);
    }
    // getResourceName gives the full package:type/entry name of the id, and that name is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
