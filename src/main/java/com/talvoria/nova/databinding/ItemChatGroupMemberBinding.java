/*
 * View binding for item_chat_group_member: a LinearLayout root holding a ProfileImageView and a
 * TextView, both found by ID. inflate creates the item detached, attaches it to a parent on
 * request, and delegates to bind. bind looks up user_head, then user_name, and either returns the
 * binding or throws a NullPointerException naming the first ID not found.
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
import com.talvoria.nova.ui.components.ProfileImageView;

public final class ItemChatGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileImageView userHead;

  @NonNull
  public final TextView userName;

  private ItemChatGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching is left to addView so the
    // item root is returned.
    View root = inflater.inflate(R.layout.item_chat_group_member, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGroupMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return with id still set to the failed lookup. If user_head exists
    // but user_name does not, the message names user_name.
    missingId: {
      id = R.id.user_head;
      ProfileImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a non-LinearLayout root that
      // has both IDs fails here with ClassCastException.
      return new ItemChatGroupMemberBinding((LinearLayout) rootView, userHead, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
