/*
 * Binds the item_upload_pic layout and exposes its image view and its name text view as final
 * fields. Each static inflate and bind overload passes R.layout.item_upload_pic to
 * ViewDataBinding. The component-free ones use DataBindingUtil.getDefaultComponent(). The subclass
 * supplies both views through the protected constructor after mapping the inflated tree.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.item_upload_pic.
 */
public abstract class ItemUploadPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView uploadPicImage;

  @NonNull
  public final TextView uploadPicName;

  /**
   * The image comes first and the name second, matching the field order, not necessarily the
   * mapping slots.
   */
  protected ItemUploadPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView uploadPicImage,
      TextView uploadPicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadPicImage = uploadPicImage;
    this.uploadPicName = uploadPicName;
  }

  @NonNull
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the new binding.
    return ViewDataBinding.<ItemUploadPicBinding>inflateInternal(inflater, R.layout.item_upload_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUploadPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ItemUploadPicBinding>inflateInternal(inflater, R.layout.item_upload_pic, null, false, component);
  }

  public static ItemUploadPicBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout and casts it to this type.
    return (ItemUploadPicBinding)bind(component, view, R.layout.item_upload_pic);
  }
}
