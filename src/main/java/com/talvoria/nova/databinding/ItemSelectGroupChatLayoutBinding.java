/*
 * Exposes the ProfileImageView and TextView of the item_select_group_chat_layout layout as
 * selectGroupChatImage and selectGroupChatName. The static inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a root that is already
 * inflated. Overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated forms, which do the inflating or binding. The two fields are set
 * once by a subclass constructor and never reassigned.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_select_group_chat_layout.
 */
public abstract class ItemSelectGroupChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView selectGroupChatImage;

  @NonNull
  public final TextView selectGroupChatName;

  /**
   * The subclass passes in both views; this constructor stores them and hands the field count to
   * ViewDataBinding.
   */
  protected ItemSelectGroupChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView selectGroupChatImage,
      TextView selectGroupChatName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectGroupChatImage = selectGroupChatImage;
    this.selectGroupChatName = selectGroupChatName;
  }

  /**
   * With attachToRoot false, root only provides layout parameters and the caller adds the row
   * later.
   */
  @NonNull
  public static ItemSelectGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectGroupChatLayoutBinding>inflateInternal(inflater, R.layout.item_select_group_chat_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container's layout parameters are applied.
   */
  @NonNull
  public static ItemSelectGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectGroupChatLayoutBinding>inflateInternal(inflater, R.layout.item_select_group_chat_layout, null, false, component);
  }

  /**
   * The view must be the root of item_select_group_chat_layout, since the lookup uses that layout
   * id.
   */
  public static ItemSelectGroupChatLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectGroupChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectGroupChatLayoutBinding)bind(component, view, R.layout.item_select_group_chat_layout);
  }
}
