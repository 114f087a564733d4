/*
 * Holds typed references to the profile image and the user-name text of the
 * item_group_member_contacts layout, plus static factories to inflate that layout or bind a view
 * already inflated from it. Both inflate paths reach inflateInternal with
 * R.layout.item_group_member_contacts, and the bind path reaches the base bind with the same id.
 * The overloads without a component fill in DataBindingUtil's default component. The two view
 * fields are set once by the constructor from views the subclass supplies.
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
 * Data binding for R.layout.item_group_member_contacts.
 */
public abstract class ItemGroupMemberContactsBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView personDetailProfile;

  @NonNull
  public final TextView userName;

  /**
   * Stores the two views the subclass found; _localFieldCount is forwarded untouched, and the
   * subclass here passes 0.
   */
  protected ItemGroupMemberContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView personDetailProfile,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.personDetailProfile = personDetailProfile;
    this.userName = userName;
  }

  @NonNull
  public static ItemGroupMemberContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on as given with this layout's id; the generic argument
    // types the result.
    return ViewDataBinding.<ItemGroupMemberContactsBinding>inflateInternal(inflater, R.layout.item_group_member_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupMemberContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupMemberContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false for attaching: the returned root stands alone until the caller places
    // it.
    return ViewDataBinding.<ItemGroupMemberContactsBinding>inflateInternal(inflater, R.layout.item_group_member_contacts, null, false, component);
  }

  public static ItemGroupMemberContactsBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupMemberContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base bind's general result; the layout id names the layout the view should
    // come from.
    return (ItemGroupMemberContactsBinding)bind(component, view, R.layout.item_group_member_contacts);
  }
}
