/*
 * View binding for item_content_video: a SquareRelativeLayout root with an image and a duration
 * TextView found by ID. inflate creates the item detached, optionally attaches it, and calls bind.
 * bind checks iv_album_content_image and then tv_duration, returning a binding only when both
 * exist and otherwise throwing a NullPointerException with the resource name of the first one
 * missing.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvoria.nova.R;
import com.yanzhenjie.album.widget.SquareRelativeLayout;

public final class ItemContentVideoBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView ivAlbumContentImage;

  @NonNull
  public final TextView tvDuration;

  private ItemContentVideoBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView ivAlbumContentImage, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivAlbumContentImage = ivAlbumContentImage;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; addView below does any attaching.
    View root = inflater.inflate(R.layout.item_content_video, parent, false);
    // A caller passing attachToParent true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id still holds the lookup that returned null. If iv_album_content_image is found
    // but tv_duration is not, the exception names tv_duration.
    missingId: {
      id = R.id.iv_album_content_image;
      ImageView ivAlbumContentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumContentImage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error.
      return new ItemContentVideoBinding((SquareRelativeLayout) rootView, ivAlbumContentImage,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
