/*
 * Exposes the six identified views of the fragment_share_qr_code layout: a toolbar, a LinearLayout
 * container, two ImageViews, a description TextView and a share Button. Static inflate and bind
 * methods create or wrap that layout through ViewDataBinding helpers keyed by
 * R.layout.fragment_share_qr_code. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and then follow the deprecated paths.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_share_qr_code.
 */
public abstract class FragmentShareQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView describeText;

  /**
   * Found by the ID product_image; a separate view from qrCodeImage, though both are ImageViews.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final Button shareBtn;

  /**
   * A LinearLayout identified as share_view inside the layout, not the layout's root view.
   */
  @NonNull
  public final LinearLayout shareView;

  /**
   * A MaterialToolbar despite the field name, taken from the ID title.
   */
  @NonNull
  public final MaterialToolbar title;

  /**
   * Parameters are alphabetical by field; two share the ImageView type, so swapping them would
   * compile but bind the wrong views.
   */
  protected FragmentShareQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView describeText,
      ImageView productImage,
      ImageView qrCodeImage,
      Button shareBtn,
      LinearLayout shareView,
      MaterialToolbar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describeText = describeText;
    this.productImage = productImage;
    this.qrCodeImage = qrCodeImage;
    this.shareBtn = shareBtn;
    this.shareView = shareView;
    this.title = title;
  }

  @NonNull
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; attachToRoot decides whether root becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareQrCodeBinding>inflateInternal(inflater, R.layout.fragment_share_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller receives a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShareQrCodeBinding>inflateInternal(inflater, R.layout.fragment_share_qr_code, null, false, component);
  }

  public static FragmentShareQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of a fragment_share_qr_code tree; the result is cast to this
    // type.
    return (FragmentShareQrCodeBinding)bind(component, view, R.layout.fragment_share_qr_code);
  }
}
