/*
 * Gives static factories that inflate the hold-recording dialog layout, or bind a view already
 * inflated from it, returning a binding that exposes three views: an image button and two text
 * views for a hint and the recording time. A concrete subclass passes these views to the
 * constructor once it has mapped them from the view tree. Overloads without a component fetch
 * DataBindingUtil's default one and forward it. The ones with a component inflate through
 * ViewDataBinding.inflateInternal, or bind an existing view, using this layout's id.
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
 * Data binding for R.layout.component_ng_dialog_hold_recording.
 */
public abstract class ComponentNgDialogHoldRecordingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView recordHint;

  @NonNull
  public final TextView recordTime;

  /**
   * Views arrive in the order recordButton, recordHint, recordTime, and a subclass must pass its
   * mapped views in that same order.
   */
  protected ComponentNgDialogHoldRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recordButton,
      TextView recordHint,
      TextView recordTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordButton = recordButton;
    this.recordHint = recordHint;
    this.recordTime = recordTime;
  }

  @NonNull
  public static ComponentNgDialogHoldRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogHoldRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params, and with attachToRoot true the new tree is also added
    // to it.
    return ViewDataBinding.<ComponentNgDialogHoldRecordingBinding>inflateInternal(inflater, R.layout.component_ng_dialog_hold_recording, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogHoldRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogHoldRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ComponentNgDialogHoldRecordingBinding>inflateInternal(inflater, R.layout.component_ng_dialog_hold_recording, null, false, component);
  }

  public static ComponentNgDialogHoldRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogHoldRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding chosen by this layout id for the given view, and the
    // result is cast to this class.
    return (ComponentNgDialogHoldRecordingBinding)bind(component, view, R.layout.component_ng_dialog_hold_recording);
  }
}
