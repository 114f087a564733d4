/*
 * Holds the typed view fields for the sent-voice chat item layout, including the duration text and
 * the voice container, along with the static inflate and bind entry points. Each entry point ends
 * in a ViewDataBinding helper keyed by R.layout.item_chat_message_send_voice, which creates the
 * concrete subclass. The deprecated overloads take a component argument, and the others supply
 * DataBindingUtil's default component. The five views arrive through the protected constructor and
 * are stored once in final fields.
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
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_chat_message_send_voice.
 */
public abstract class ItemChatMessageSendVoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatMessageUnread;

  @NonNull
  public final ProfileImageView headImage;

  @NonNull
  public final ImageView messageSendError;

  /**
   * This is a TextView, separate from the voiceLayout container below, so text can be set on it
   * directly.
   */
  @NonNull
  public final TextView voiceDuration;

  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * The subclass matches these five view arguments by position. Adding or reordering a view here
   * means changing the casts in its constructor too.
   */
  protected ItemChatMessageSendVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chatMessageUnread,
      ProfileImageView headImage,
      ImageView messageSendError,
      TextView voiceDuration,
      LinearLayout voiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMessageUnread = chatMessageUnread;
    this.headImage = headImage;
    this.messageSendError = messageSendError;
    this.voiceDuration = voiceDuration;
    this.voiceLayout = voiceLayout;
  }

  @NonNull
  public static ItemChatMessageSendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Whether the result is added to root follows attachToRoot. The return value is the binding
    // either way, not the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageSendVoiceBinding>inflateInternal(inflater, R.layout.item_chat_message_send_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageSendVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageSendVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout params from
    // the XML are not yet applied.
    return ViewDataBinding.<ItemChatMessageSendVoiceBinding>inflateInternal(inflater, R.layout.item_chat_message_send_voice, null, false, component);
  }

  public static ItemChatMessageSendVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageSendVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which subclass is built. The cast succeeds only for a view inflated
    // from the voice layout.
    return (ItemChatMessageSendVoiceBinding)bind(component, view, R.layout.item_chat_message_send_voice);
  }
}
