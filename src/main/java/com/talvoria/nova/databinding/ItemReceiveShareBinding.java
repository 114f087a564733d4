/*
 * Wraps the item_receive_share layout, exposing its ImageView and TextView as shareImage and
 * shareMessage. Instances come from the static inflate overloads, which inflate the layout by its
 * id via ViewDataBinding.inflateInternal, or from bind on a view already inflated from that
 * layout. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated form. The views are fixed
 * when the subclass constructor passes them in.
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
 * Data binding for R.layout.item_receive_share.
 */
public abstract class ItemReceiveShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView shareMessage;

  /**
   * The local field count and both views are passed in by the subclass; nothing is looked up here.
   */
  protected ItemReceiveShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareImage,
      TextView shareMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareImage = shareImage;
    this.shareMessage = shareMessage;
  }

  /**
   * attachToRoot true adds the row to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ItemReceiveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceiveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReceiveShareBinding>inflateInternal(inflater, R.layout.item_receive_share, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the row's size attributes are left for whichever container later
   * receives it.
   */
  @NonNull
  public static ItemReceiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReceiveShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemReceiveShareBinding>inflateInternal(inflater, R.layout.item_receive_share, null, false, component);
  }

  /**
   * The view must come from item_receive_share, because the lookup uses that layout id.
   */
  public static ItemReceiveShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReceiveShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReceiveShareBinding)bind(component, view, R.layout.item_receive_share);
  }
}
