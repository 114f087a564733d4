/*
 * Binds the component_base_card_head layout and exposes four views as final fields: a title text,
 * a detail text, a detail image and a LinearLayout named jumpButton. The static inflate methods
 * inflate the layout and return the binding, while bind wraps a view tree that was already
 * inflated from component_base_card_head. The constructor takes the views in field order, and the
 * subclass that builds the binding must pass them in that same order.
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
 * Data binding for R.layout.component_base_card_head.
 */
public abstract class ComponentBaseCardHeadBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView cardHeadDetail;

  @NonNull
  public final ImageView cardHeadDetailImage;

  @NonNull
  public final TextView cardHeadTitle;

  /**
   * Declared as a LinearLayout, so code that uses it as a clickable target works with a container
   * view rather than a Button.
   */
  @NonNull
  public final LinearLayout jumpButton;

  /**
   * Four views arrive in field order: detail text, detail image, title, then jumpButton. Passing
   * them in a different order would compile wherever the types line up; for example, swapping the
   * two TextViews would silently exchange title and detail. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ComponentBaseCardHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardHeadDetail,
      ImageView cardHeadDetailImage,
      TextView cardHeadTitle,
      LinearLayout jumpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardHeadDetail = cardHeadDetail;
    this.cardHeadDetailImage = cardHeadDetailImage;
    this.cardHeadTitle = cardHeadTitle;
    this.jumpButton = jumpButton;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ComponentBaseCardHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentBaseCardHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentBaseCardHeadBinding>inflateInternal(inflater, R.layout.component_base_card_head, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ComponentBaseCardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentBaseCardHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentBaseCardHeadBinding>inflateInternal(inflater, R.layout.component_base_card_head, null, false, component);
  }

  /**
   * The cast in the overload below expects the binding built for component_base_card_head to be of
   * this type.
   */
  public static ComponentBaseCardHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentBaseCardHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentBaseCardHeadBinding)bind(component, view, R.layout.component_base_card_head);
  }
}
