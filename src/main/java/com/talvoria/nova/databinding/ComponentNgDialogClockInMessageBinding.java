/*
 * Gives static factories that inflate the clock-in message dialog layout, or bind a view already
 * inflated from it, returning a binding that exposes six of its views. They are an image, title
 * and message text, two text actions and a plain line view between them by id. The concrete
 * subclass finds these while mapping the view tree and passes them to the constructor in field
 * order. Overloads without a component fetch DataBindingUtil's default component and forward it to
 * the overloads that inflate or bind with this layout's id.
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
 * Data binding for R.layout.component_ng_dialog_clock_in_message.
 */
public abstract class ComponentNgDialogClockInMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final View dialogLineV;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The six views are passed in field order, dialogImage through dialogTitle, and the subclass
   * must keep this order when reading its mapped array.
   */
  protected ComponentNgDialogClockInMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogImage,
      View dialogLineV,
      TextView dialogMessage,
      TextView dialogNegative,
      TextView dialogPositive,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogImage = dialogImage;
    this.dialogLineV = dialogLineV;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static ComponentNgDialogClockInMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogClockInMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params for the dialog content, and attachToRoot decides whether
    // it is added to that root now.
    return ViewDataBinding.<ComponentNgDialogClockInMessageBinding>inflateInternal(inflater, R.layout.component_ng_dialog_clock_in_message, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDialogClockInMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDialogClockInMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller attaches the returned root, and its params come only from
    // the layout.
    return ViewDataBinding.<ComponentNgDialogClockInMessageBinding>inflateInternal(inflater, R.layout.component_ng_dialog_clock_in_message, null, false, component);
  }

  public static ComponentNgDialogClockInMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDialogClockInMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding ViewDataBinding creates for the existing view, and the
    // result is cast to this class.
    return (ComponentNgDialogClockInMessageBinding)bind(component, view, R.layout.component_ng_dialog_clock_in_message);
  }
}
