/*
 * Exposes the four views of R.layout.activity_group_member as typed fields: the member
 * RecyclerView, the search EditText, the toolbar, and an ImageView named modifyGroupNameClearBt.
 * It also provides static factories to inflate or bind that layout. The default-component
 * overloads forward to deprecated ones, which hand the layout id to ViewDataBinding.
 * ActivityGroupMemberBindingImpl fills the fields once through the protected constructor.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_group_member.
 */
public abstract class ActivityGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupMemberRecyclerview;

  @NonNull
  public final EditText groupMemberSearchEt;

  @NonNull
  public final MaterialToolbar groupMemberToolbar;

  @NonNull
  public final ImageView modifyGroupNameClearBt;

  /**
   * The view parameters follow field order. _localFieldCount is the number of observable fields
   * the base class watches.
   */
  protected ActivityGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView groupMemberRecyclerview,
      EditText groupMemberSearchEt,
      MaterialToolbar groupMemberToolbar,
      ImageView modifyGroupNameClearBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupMemberRecyclerview = groupMemberRecyclerview;
    this.groupMemberSearchEt = groupMemberSearchEt;
    this.groupMemberToolbar = groupMemberToolbar;
    this.modifyGroupNameClearBt = modifyGroupNameClearBt;
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is only a layout-parameter source when attachToRoot is false. When it is true, the view
    // is added to root.
    return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, R.layout.activity_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root is not attached to any container.
    return ViewDataBinding.<ActivityGroupMemberBinding>inflateInternal(inflater, R.layout.activity_group_member, null, false, component);
  }

  public static ActivityGroupMemberBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of an R.layout.activity_group_member tree.
    return (ActivityGroupMemberBinding)bind(component, view, R.layout.activity_group_member);
  }
}
