/*
 * Gives static factories that inflate the list card body layout, or bind a view already inflated
 * from it, returning a binding that exposes the layout's RecyclerView. The concrete subclass finds
 * that view while mapping the tree and passes it up through the constructor. Overloads without a
 * component fetch DataBindingUtil's default one and forward it, and the ones with a component
 * inflate or bind using this layout's id.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.component_list_card_body.
 */
public abstract class ComponentListCardBodyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected ComponentListCardBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned after super so the field is final and points at the view the subclass found during
    // mapping.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ComponentListCardBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentListCardBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params for the inflated root, and with attachToRoot true the
    // new tree is also added to it.
    return ViewDataBinding.<ComponentListCardBodyBinding>inflateInternal(inflater, R.layout.component_list_card_body, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentListCardBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentListCardBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated without a parent, so its root gets no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<ComponentListCardBodyBinding>inflateInternal(inflater, R.layout.component_list_card_body, null, false, component);
  }

  public static ComponentListCardBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentListCardBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the existing view, and the
    // result is cast to this class.
    return (ComponentListCardBodyBinding)bind(component, view, R.layout.component_list_card_body);
  }
}
