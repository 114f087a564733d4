/*
 * Exposes six views of the item_select_contacts_group layout as final fields. A CheckBox, a
 * TextView and a LinearLayout belong to the itemScGroup views; a LinearLayout, a TextView and an
 * ImageView belong to the showAll views. The static inflate overloads inflate that layout by id
 * through ViewDataBinding.inflateInternal. bind instead wraps a root that is already inflated. The
 * overloads without a component look up DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated overloads that accept one explicitly. The fields never change after the subclass
 * constructor sets them.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.item_select_contacts_group.
 */
public abstract class ItemSelectContactsGroupBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox itemScGroupIsSelect;

  @NonNull
  public final TextView itemScGroupName;

  /**
   * A LinearLayout with its own id inside the row, not the row's root.
   */
  @NonNull
  public final LinearLayout itemScGroupSelectLayout;

  @NonNull
  public final ImageView showAllIcon;

  /**
   * The showAll views form a second group in the same row, reached through their own fields.
   */
  @NonNull
  public final LinearLayout showAllLayout;

  @NonNull
  public final TextView showAllText;

  /**
   * The subclass supplies all six views already cast; this constructor only stores them, with the
   * field count going to ViewDataBinding.
   */
  protected ItemSelectContactsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox itemScGroupIsSelect,
      TextView itemScGroupName,
      LinearLayout itemScGroupSelectLayout,
      ImageView showAllIcon,
      LinearLayout showAllLayout,
      TextView showAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemScGroupIsSelect = itemScGroupIsSelect;
    this.itemScGroupName = itemScGroupName;
    this.itemScGroupSelectLayout = itemScGroupSelectLayout;
    this.showAllIcon = showAllIcon;
    this.showAllLayout = showAllLayout;
    this.showAllText = showAllText;
  }

  /**
   * When root is given but attachToRoot is false, root shapes the layout parameters but the row is
   * not added.
   */
  @NonNull
  public static ItemSelectContactsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectContactsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectContactsGroupBinding>inflateInternal(inflater, R.layout.item_select_contacts_group, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the row.
   */
  @NonNull
  public static ItemSelectContactsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectContactsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectContactsGroupBinding>inflateInternal(inflater, R.layout.item_select_contacts_group, null, false, component);
  }

  /**
   * The view has to be the root of an item_select_contacts_group layout for the lookup by layout
   * id to match.
   */
  public static ItemSelectContactsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectContactsGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectContactsGroupBinding)bind(component, view, R.layout.item_select_contacts_group);
  }
}
