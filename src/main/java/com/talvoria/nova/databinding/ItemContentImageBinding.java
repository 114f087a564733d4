/*
 * View binding for item_content_image, whose whole layout is a single SquareImageView. bind wraps
 * that view, and ivAlbumContentImage and the root are the same object, so there is no child lookup
 * that could fail.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvoria.nova.R;
import com.yanzhenjie.album.widget.SquareImageView;

public final class ItemContentImageBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  @NonNull
  public final SquareImageView ivAlbumContentImage;

  private ItemContentImageBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivAlbumContentImage) {
    this.rootView = rootView;
    this.ivAlbumContentImage = ivAlbumContentImage;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the image view itself. The parent, when given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_content_image, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as ivAlbumContentImage; any other root type throws ClassCastException.
    SquareImageView ivAlbumContentImage = (SquareImageView) rootView;

    return new ItemContentImageBinding((SquareImageView) rootView, ivAlbumContentImage);
  }
}
