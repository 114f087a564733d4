/*
 * Gives static factories that inflate the list card item layout, or bind a view already inflated
 * from it, returning a binding that exposes five of its views. Those views are found by the
 * concrete subclass while mapping the tree and passed to this constructor in field order.
 * Overloads without a component use DataBindingUtil's default component. The ones with a component
 * inflate through ViewDataBinding.inflateInternal, or bind an existing view, using this layout's
 * id.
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
 * Data binding for R.layout.component_list_card_item.
 */
public abstract class ComponentListCardItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView department;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View underLine;

  /**
   * Views arrive in the field order date, department, image, title, underLine, which the subclass
   * must match when it reads its mapped array.
   */
  protected ComponentListCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date,
      TextView department,
      ImageView image,
      TextView title,
      View underLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.department = department;
    this.image = image;
    this.title = title;
    this.underLine = underLine;
  }

  @NonNull
  public static ComponentListCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentListCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params for the new item, and attachToRoot decides whether the
    // item is added to it at once.
    return ViewDataBinding.<ComponentListCardItemBinding>inflateInternal(inflater, R.layout.component_list_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentListCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root and its layout params
    // come only from the layout itself.
    return ViewDataBinding.<ComponentListCardItemBinding>inflateInternal(inflater, R.layout.component_list_card_item, null, false, component);
  }

  public static ComponentListCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentListCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding chooses the binding by this layout id, and the result is cast to this class.
    return (ComponentListCardItemBinding)bind(component, view, R.layout.component_list_card_item);
  }
}
