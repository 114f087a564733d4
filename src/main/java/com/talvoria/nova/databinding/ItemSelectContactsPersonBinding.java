/*
 * Exposes the five views of the item_select_contacts_person layout as final fields: a
 * ProfileImageView, a CheckBox, two TextViews and a LinearLayout. The static inflate overloads
 * inflate that layout by its id through ViewDataBinding.inflateInternal. The bind overloads wrap
 * an existing root instead. The variants without a component fetch
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads, so all paths meet
 * in those two forms. A subclass constructor supplies the views once, and they stay fixed
 * afterwards.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_select_contacts_person.
 */
public abstract class ItemSelectContactsPersonBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView itemScPersonHead;

  @NonNull
  public final CheckBox itemScPersonIsSelect;

  @NonNull
  public final TextView itemScPersonName;

  @NonNull
  public final TextView itemScPersonPosition;

  /**
   * A LinearLayout found by its own id inside the row, separate from the row's root.
   */
  @NonNull
  public final LinearLayout itemScPersonSelectLayout;

  /**
   * Views arrive already resolved and cast by the subclass; only the local field count is
   * forwarded to ViewDataBinding.
   */
  protected ItemSelectContactsPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView itemScPersonHead,
      CheckBox itemScPersonIsSelect,
      TextView itemScPersonName,
      TextView itemScPersonPosition,
      LinearLayout itemScPersonSelectLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemScPersonHead = itemScPersonHead;
    this.itemScPersonIsSelect = itemScPersonIsSelect;
    this.itemScPersonName = itemScPersonName;
    this.itemScPersonPosition = itemScPersonPosition;
    this.itemScPersonSelectLayout = itemScPersonSelectLayout;
  }

  /**
   * attachToRoot true places the row inside root; false takes only layout parameters from root.
   */
  @NonNull
  public static ItemSelectContactsPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectContactsPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectContactsPersonBinding>inflateInternal(inflater, R.layout.item_select_contacts_person, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the returned root must be added to a container by the
   * caller.
   */
  @NonNull
  public static ItemSelectContactsPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectContactsPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectContactsPersonBinding>inflateInternal(inflater, R.layout.item_select_contacts_person, null, false, component);
  }

  /**
   * Works only on a view inflated from item_select_contacts_person, because the lookup is keyed by
   * that layout id.
   */
  public static ItemSelectContactsPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectContactsPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectContactsPersonBinding)bind(component, view, R.layout.item_select_contacts_person);
  }
}
