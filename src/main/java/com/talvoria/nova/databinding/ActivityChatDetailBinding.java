/*
 * Typed handle for the activity_chat_detail layout. It exposes a toolbar, a ProfileImageView, a
 * name TextView, an ImageView button, and text rows for search, images, files, links, clearing
 * history and reporting. The fields are final and set once by the constructor. The static inflate
 * and bind overloads build the binding through the data binding runtime, and the plain ones pass
 * the default component.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.activity_chat_detail.
 */
public abstract class ActivityChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatDetailClearChatHistory;

  @NonNull
  public final TextView chatDetailFile;

  @NonNull
  public final TextView chatDetailImage;

  @NonNull
  public final TextView chatDetailLink;

  @NonNull
  public final TextView chatDetailSearch;

  @NonNull
  public final MaterialToolbar chatDetailToolbar;

  @NonNull
  public final ProfileImageView chatDetailUserIcon;

  @NonNull
  public final ImageView personAddBt;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView userName;

  /**
   * Views arrive in field order, which is alphabetical by name, and the subclass picks each one
   * from its slot.
   */
  protected ActivityChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatDetailClearChatHistory,
      TextView chatDetailFile,
      TextView chatDetailImage,
      TextView chatDetailLink,
      TextView chatDetailSearch,
      MaterialToolbar chatDetailToolbar,
      ProfileImageView chatDetailUserIcon,
      ImageView personAddBt,
      TextView report,
      TextView userName) {
    // _localFieldCount counts observed fields; ActivityChatDetailBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatDetailClearChatHistory = chatDetailClearChatHistory;
    this.chatDetailFile = chatDetailFile;
    this.chatDetailImage = chatDetailImage;
    this.chatDetailLink = chatDetailLink;
    this.chatDetailSearch = chatDetailSearch;
    this.chatDetailToolbar = chatDetailToolbar;
    this.chatDetailUserIcon = chatDetailUserIcon;
    this.personAddBt = personAddBt;
    this.report = report;
    this.userName = userName;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<ActivityChatDetailBinding>inflateInternal(inflater, R.layout.activity_chat_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is detached and has no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityChatDetailBinding>inflateInternal(inflater, R.layout.activity_chat_detail, null, false, component);
  }

  public static ActivityChatDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_chat_detail layout.
    return (ActivityChatDetailBinding)bind(component, view, R.layout.activity_chat_detail);
  }
}
