/*
 * Holds typed references to the emoji_view layout: a LinearLayout root with a divider, a ViewPager
 * and a tab strip, all required. inflate builds the layout and passes its root to bind. bind
 * checks the three ids in order, builds the binding when all are found, and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvoria.nova.R;

public final class EmojiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View emojiViewDivider;

  @NonNull
  public final ViewPager emojiViewPager;

  @NonNull
  public final LinearLayout emojiViewTab;

  private EmojiViewBinding(@NonNull LinearLayout rootView, @NonNull View emojiViewDivider,
      @NonNull ViewPager emojiViewPager, @NonNull LinearLayout emojiViewTab) {
    this.rootView = rootView;
    this.emojiViewDivider = emojiViewDivider;
    this.emojiViewPager = emojiViewPager;
    this.emojiViewTab = emojiViewTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below performs the attach and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.emoji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.emojiViewDivider;
      // Being a plain View, this lookup cannot fail on type, only on absence; the ViewPager and
      // LinearLayout lookups below throw ClassCastException if their ids match views of another
      // class.
      View emojiViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewDivider == null) {
        break missingId;
      }

      id = R.id.emojiViewPager;
      ViewPager emojiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewPager == null) {
        break missingId;
      }

      id = R.id.emojiViewTab;
      LinearLayout emojiViewTab = ViewBindings.findChildViewById(rootView, id);
      if (emojiViewTab == null) {
        break missingId;
      }

      // Reached once the divider, pager and tab are all found; the cast requires the root to be a
      // LinearLayout.
      return new EmojiViewBinding((LinearLayout) rootView, emojiViewDivider, emojiViewPager,
          emojiViewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
