/*
 * Binds the layout_select_group_user layout and exposes four child views as final fields: a close
 * image, a list, a select-all container and a search field. Each static inflate and bind overload
 * passes R.layout.layout_select_group_user to ViewDataBinding. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass supplies the views through the protected
 * constructor after mapping the inflated tree.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.layout_select_group_user.
 */
public abstract class LayoutSelectGroupUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final EditText selectContactsSearchEt;

  /**
   * Parameters follow field-name order, which differs from the mapping slots. Changing the order
   * would misplace views, and the compiler would catch that only where the types differ.
   */
  protected LayoutSelectGroupUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBt,
      RecyclerView recyclerView,
      LinearLayout selectAllLayout,
      EditText selectContactsSearchEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBt = closeBt;
    this.recyclerView = recyclerView;
    this.selectAllLayout = selectAllLayout;
    this.selectContactsSearchEt = selectContactsSearchEt;
  }

  @NonNull
  public static LayoutSelectGroupUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectGroupUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true, and returns the new binding.
    return ViewDataBinding.<LayoutSelectGroupUserBinding>inflateInternal(inflater, R.layout.layout_select_group_user, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectGroupUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must insert getRoot() into a container.
    return ViewDataBinding.<LayoutSelectGroupUserBinding>inflateInternal(inflater, R.layout.layout_select_group_user, null, false, component);
  }

  public static LayoutSelectGroupUserBinding bind(@NonNull View view) {
    // Forwards to the component overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectGroupUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout and casts it to this type.
    return (LayoutSelectGroupUserBinding)bind(component, view, R.layout.layout_select_group_user);
  }
}
