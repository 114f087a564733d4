/*
 * Gives typed access to the received-voice chat row: avatar, user name, a duration label and the
 * LinearLayout around the voice controls. The views are final public fields. The static inflate
 * and bind methods are the only entry points. Overloads without a component fill in
 * DataBindingUtil's default and call the deprecated variants, which pass
 * item_chat_message_receive_voice to ViewDataBinding. The library returns the concrete binding,
 * whose constructor fills these four fields.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_chat_message_receive_voice.
 */
public abstract class ItemChatMessageReceiveVoiceBinding extends ViewDataBinding {
  /**
   * Set from the head_image view and final for the life of the binding.
   */
  @NonNull
  public final ProfileImageView headImage;

  @NonNull
  public final TextView userName;

  /**
   * Set from voice_duration; this binding only holds the view, the text is set elsewhere.
   */
  @NonNull
  public final TextView voiceDuration;

  /**
   * Set from voice_layout, the container of the voice content.
   */
  @NonNull
  public final LinearLayout voiceLayout;

  /**
   * The four views arrive already cast; _localFieldCount sets the number of observable fields the
   * parent tracks.
   */
  protected ItemChatMessageReceiveVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView headImage,
      TextView userName,
      TextView voiceDuration,
      LinearLayout voiceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headImage = headImage;
    this.userName = userName;
    this.voiceDuration = voiceDuration;
    this.voiceLayout = voiceLayout;
  }

  @NonNull
  public static ItemChatMessageReceiveVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All parent-taking inflates end here with this layout's fixed id.
    return ViewDataBinding.<ItemChatMessageReceiveVoiceBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_voice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageReceiveVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no parent layout params are created.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageReceiveVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false for parent and attachToRoot.
    return ViewDataBinding.<ItemChatMessageReceiveVoiceBinding>inflateInternal(inflater, R.layout.item_chat_message_receive_voice, null, false, component);
  }

  public static ItemChatMessageReceiveVoiceBinding bind(@NonNull View view) {
    // Binds to an existing row view rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageReceiveVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of item_chat_message_receive_voice; any other layout gives a different
    // binding type and the cast fails.
    return (ItemChatMessageReceiveVoiceBinding)bind(component, view, R.layout.item_chat_message_receive_voice);
  }
}
