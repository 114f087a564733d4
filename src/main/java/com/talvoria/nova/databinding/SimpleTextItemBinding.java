/*
 * Gives typed access to the simple_text_item layout, and exposes its single TextView as
 * singleItemText. The inflate overloads create the layout and the bind overloads wrap an existing
 * view from it. The concrete subclass fills singleItemText through the protected constructor.
 * Calls without a component go through DataBindingUtil's default component into the deprecated
 * overloads that take one explicitly.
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

/**
 * Data binding for R.layout.simple_text_item.
 */
public abstract class SimpleTextItemBinding extends ViewDataBinding {
  /**
   * Holds the view with id single_item_text, found when the binding is built; callers set its text
   * directly, since the layout binds no variables.
   */
  @NonNull
  public final TextView singleItemText;

  /**
   * Called by the subclass, which passes the TextView it found in slot 1 of its bindings array.
   */
  protected SimpleTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView singleItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleItemText = singleItemText;
  }

  @NonNull
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the deprecated overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates simple_text_item, attaches it to root only if attachToRoot is true,
    // and returns the mapped binding.
    return ViewDataBinding.<SimpleTextItemBinding>inflateInternal(inflater, R.layout.simple_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the root's parent-dependent layout
    // parameters are not applied.
    return ViewDataBinding.<SimpleTextItemBinding>inflateInternal(inflater, R.layout.simple_text_item, null, false, component);
  }

  public static SimpleTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from simple_text_item; the mapper chooses the binding type by
    // this layout id.
    return (SimpleTextItemBinding)bind(component, view, R.layout.simple_text_item);
  }
}
