/*
 * Binds the item_share_file layout and exposes six of its child views as public final fields, so
 * callers can reach them without findViewById. Every static inflate and bind overload ends in a
 * ViewDataBinding call that carries R.layout.item_share_file. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The concrete subclass fills the fields
 * through the protected constructor after mapping the inflated tree.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.item_share_file.
 */
public abstract class ItemShareFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatMessageFileName;

  @NonNull
  public final TextView chatMessageFileSize;

  @NonNull
  public final ImageView chatMessageFileType;

  @NonNull
  public final LinearLayout receiveFileLayout;

  @NonNull
  public final TextView shareFileSenderName;

  @NonNull
  public final TextView shareFileSenderTime;

  /**
   * Views arrive in field-name order, not in the order of their mapping slots. Swapping two
   * TextView arguments would still compile but would put the wrong view in a field.
   */
  protected ItemShareFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageFileName,
      TextView chatMessageFileSize,
      ImageView chatMessageFileType,
      LinearLayout receiveFileLayout,
      TextView shareFileSenderName,
      TextView shareFileSenderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageFileName = chatMessageFileName;
    this.chatMessageFileSize = chatMessageFileSize;
    this.chatMessageFileType = chatMessageFileType;
    this.receiveFileLayout = receiveFileLayout;
    this.shareFileSenderName = shareFileSenderName;
    this.shareFileSenderTime = shareFileSenderTime;
  }

  @NonNull
  public static ItemShareFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding built for the new view.
    return ViewDataBinding.<ItemShareFileBinding>inflateInternal(inflater, R.layout.item_share_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the parented form, but with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShareFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything.
    // The caller must add getRoot() to a container itself.
    return ViewDataBinding.<ItemShareFileBinding>inflateInternal(inflater, R.layout.item_share_file, null, false, component);
  }

  public static ItemShareFileBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShareFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout and casts it to this type.
    // The layout id tells the library which binding to create.
    return (ItemShareFileBinding)bind(component, view, R.layout.item_share_file);
  }
}
