/*
 * Binds the item_video_picture layout and exposes its date text view and its picture image view as
 * final fields. Each static inflate and bind overload passes R.layout.item_video_picture to
 * ViewDataBinding. The component-free overloads use DataBindingUtil.getDefaultComponent(). The
 * concrete subclass fills both fields from the mapped view array through the protected
 * constructor.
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
 * Data binding for R.layout.item_video_picture.
 */
public abstract class ItemVideoPictureBinding extends ViewDataBinding {
  @NonNull
  public final TextView picDate;

  @NonNull
  public final ImageView videoPicture;

  /**
   * picDate comes before videoPicture here, in field-name order. The mapping slots run the other
   * way.
   */
  protected ItemVideoPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView picDate,
      ImageView videoPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picDate = picDate;
    this.videoPicture = videoPicture;
  }

  @NonNull
  public static ItemVideoPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemVideoPictureBinding>inflateInternal(inflater, R.layout.item_video_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, getRoot() has to be added to a container by the caller.
    return ViewDataBinding.<ItemVideoPictureBinding>inflateInternal(inflater, R.layout.item_video_picture, null, false, component);
  }

  public static ItemVideoPictureBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from this layout and casts it to this type.
    return (ItemVideoPictureBinding)bind(component, view, R.layout.item_video_picture);
  }
}
