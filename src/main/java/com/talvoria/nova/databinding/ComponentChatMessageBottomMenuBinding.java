/*
 * Holds typed references to the component_chat_message_bottom_menu layout: a LinearLayout root
 * with four required LinearLayout children, namely camera, file, image and video. inflate builds
 * the layout and passes the root to bind. bind casts the root, looks the children up in that order
 * and throws a NullPointerException naming the first one absent. The root is exposed a second time
 * as bottomMenuLayout, so that field and getRoot return the same object.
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

import com.talvoria.nova.R;

public final class ComponentChatMessageBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so it is always present.
   */
  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final LinearLayout chatMessageCameraBt;

  @NonNull
  public final LinearLayout chatMessageFileBt;

  @NonNull
  public final LinearLayout chatMessageImageBt;

  @NonNull
  public final LinearLayout chatMessageVideoBt;

  private ComponentChatMessageBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuLayout, @NonNull LinearLayout chatMessageCameraBt,
      @NonNull LinearLayout chatMessageFileBt, @NonNull LinearLayout chatMessageImageBt,
      @NonNull LinearLayout chatMessageVideoBt) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.chatMessageCameraBt = chatMessageCameraBt;
    this.chatMessageFileBt = chatMessageFileBt;
    this.chatMessageImageBt = chatMessageImageBt;
    this.chatMessageVideoBt = chatMessageVideoBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentChatMessageBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attach, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentChatMessageBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so attachment happens only through the addView below; a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.component_chat_message_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentChatMessageBottomMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails at once with ClassCastException.
      LinearLayout bottomMenuLayout = (LinearLayout) rootView;

      id = R.id.chat_message_camera_bt;
      LinearLayout chatMessageCameraBt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageCameraBt == null) {
        break missingId;
      }

      id = R.id.chat_message_file_bt;
      LinearLayout chatMessageFileBt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageFileBt == null) {
        break missingId;
      }

      // If only the image button is absent, the break here leaves id at
      // R.id.chat_message_image_bt, and the message names that id.
      id = R.id.chat_message_image_bt;
      LinearLayout chatMessageImageBt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageImageBt == null) {
        break missingId;
      }

      id = R.id.chat_message_video_bt;
      LinearLayout chatMessageVideoBt = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageVideoBt == null) {
        break missingId;
      }

      // Reached once all four lookups returned non-null.
      return new ComponentChatMessageBottomMenuBinding((LinearLayout) rootView, bottomMenuLayout,
          chatMessageCameraBt, chatMessageFileBt, chatMessageImageBt, chatMessageVideoBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
