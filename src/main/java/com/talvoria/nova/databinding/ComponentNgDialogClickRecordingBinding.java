/*
 * Gives static factories that inflate the click-recording dialog layout, or bind a view already
 * inflated from it, returning a binding that exposes five of its views. They are two text actions,
 * an image button and two text views for the record label and time. The concrete subclass finds
 * them while mapping the tree and passes them to the constructor in field order. Overloads without
 * a component fetch DataBindingUtil's default one and forward it, and the rest inflate or bind by
 * this layout's id.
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
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.component_ng_dialog_click_recording.
 */
public abstract class ComponentNgDialogClickRecordingBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView recordTime;

  /**
   * Parameters come in field order, dialogNegative through recordTime, which the subclass matches
   * when it reads its mapped array.
   */
  protected ComponentNgDialogClickRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogNegative,
      TextView dialogPositive,
      ImageView recordButton,
      TextView recordText,
      TextView recordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.recordButton = recordButton;
    this.recordText = recordText;
    this.recordTime = recordTime;
  }

  @NonNull
  public static ComponentNgDialogClickRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogClickRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params, and attachToRoot decides whether the dialog content is
    // added to it immediately.
    return ViewDataBinding.<ComponentNgDialogClickRecordingBinding>inflateInternal(inflater, R.layout.component_ng_dialog_click_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogClickRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogClickRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root must be attached by the caller, for example
    // as dialog content.
    return ViewDataBinding.<ComponentNgDialogClickRecordingBinding>inflateInternal(inflater, R.layout.component_ng_dialog_click_recording, null, false, component);
  }

  public static ComponentNgDialogClickRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogClickRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding chosen by this layout id for the existing view, and the
    // result is cast to this class.
    return (ComponentNgDialogClickRecordingBinding)bind(component, view, R.layout.component_ng_dialog_click_recording);
  }
}
