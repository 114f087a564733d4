/*
 * Exposes the views of the R.layout.activity_chat_message layout as typed fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * convenience overload passes DataBindingUtil's default component to its deprecated twin, and the
 * twin hands the layout id to ViewDataBinding, which returns the binding. The subclass supplies
 * the six view references through the protected constructor, and the fields never change after
 * that.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_chat_message.
 */
public abstract class ActivityChatMessageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 chatMessageBottomMenu;

  @NonNull
  public final EditText chatMessageInput;

  @NonNull
  public final ImageView chatMessageMoreBt;

  @NonNull
  public final RecyclerView chatMessageRecyclerView;

  @NonNull
  public final TextView chatMessageSendBt;

  @NonNull
  public final MaterialToolbar chatMessageToolbar;

  /**
   * Receives views that were already looked up from the inflated tree. _localFieldCount tells the
   * base class how many observable fields it must watch, and ActivityChatMessageBindingImpl passes
   * 0.
   */
  protected ActivityChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 chatMessageBottomMenu,
      EditText chatMessageInput,
      ImageView chatMessageMoreBt,
      RecyclerView chatMessageRecyclerView,
      TextView chatMessageSendBt,
      MaterialToolbar chatMessageToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageBottomMenu = chatMessageBottomMenu;
    this.chatMessageInput = chatMessageInput;
    this.chatMessageMoreBt = chatMessageMoreBt;
    this.chatMessageRecyclerView = chatMessageRecyclerView;
    this.chatMessageSendBt = chatMessageSendBt;
    this.chatMessageToolbar = chatMessageToolbar;
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil.setDefaultComponent,
    // and is null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityChatMessageBinding>inflateInternal(inflater, R.layout.activity_chat_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<ActivityChatMessageBinding>inflateInternal(inflater, R.layout.activity_chat_message, null, false, component);
  }

  public static ActivityChatMessageBinding bind(@NonNull View view) {
    // Use this to wrap a view that was inflated some other way, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from
    // R.layout.activity_chat_message.
    return (ActivityChatMessageBinding)bind(component, view, R.layout.activity_chat_message);
  }
}
