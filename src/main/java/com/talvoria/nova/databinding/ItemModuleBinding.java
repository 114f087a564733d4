/*
 * Holds typed references to the four child views of the item_module layout, two ImageViews and two
 * TextViews, and offers static factories that inflate that layout or wrap a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_module, and every bind overload ends in ViewDataBinding.bind with that id. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated counterparts, which the subclass answers with its filled fields.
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
 * Data binding for R.layout.item_module.
 */
public abstract class ItemModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView modelAddOrDeleteBtn;

  @NonNull
  public final TextView moduleItemCornermarker;

  @NonNull
  public final ImageView moduleItemImg;

  @NonNull
  public final TextView moduleItemName;

  /**
   * The parameters come in field-name order, which differs from the order the subclass finds the
   * views in, so the subclass must pick matching slots for each argument.
   */
  protected ItemModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView modelAddOrDeleteBtn,
      TextView moduleItemCornermarker,
      ImageView moduleItemImg,
      TextView moduleItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.modelAddOrDeleteBtn = modelAddOrDeleteBtn;
    this.moduleItemCornermarker = moduleItemCornermarker;
    this.moduleItemImg = moduleItemImg;
    this.moduleItemName = moduleItemName;
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component; with attachToRoot false the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModuleBinding>inflateInternal(inflater, R.layout.item_module, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout params.
    return ViewDataBinding.<ItemModuleBinding>inflateInternal(inflater, R.layout.item_module, null, false, component);
  }

  public static ItemModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found for this view under the item_module id to this type.
    return (ItemModuleBinding)bind(component, view, R.layout.item_module);
  }
}
