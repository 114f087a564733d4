/*
 * Declares the typed holder for the data-binding layout layout_number_grid_editor: six
 * NumberEditText cells and the LinearLayout that contains them. Its static factories route through
 * ViewDataBinding, which inflates or binds the layout and returns the concrete subclass. Callers
 * therefore receive this abstract type with all seven fields set. Overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NumberEditText;

public abstract class LayoutNumberGridEditorBinding extends ViewDataBinding {
  @NonNull
  public final NumberEditText codeNum1;

  @NonNull
  public final NumberEditText codeNum2;

  @NonNull
  public final NumberEditText codeNum3;

  @NonNull
  public final NumberEditText codeNum4;

  @NonNull
  public final NumberEditText codeNum5;

  @NonNull
  public final NumberEditText codeNum6;

  @NonNull
  public final LinearLayout gridNumberInput;

  /**
   * Subclasses pass in the views they have already resolved; the base ViewDataBinding receives the
   * binding component, the root and the number of observable local fields it must track.
   */
  protected LayoutNumberGridEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberEditText codeNum1, NumberEditText codeNum2, NumberEditText codeNum3,
      NumberEditText codeNum4, NumberEditText codeNum5, NumberEditText codeNum6,
      LinearLayout gridNumberInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeNum1 = codeNum1;
    this.codeNum2 = codeNum2;
    this.codeNum3 = codeNum3;
    this.codeNum4 = codeNum4;
    this.codeNum5 = codeNum5;
    this.codeNum6 = codeNum6;
    this.gridNumberInput = gridNumberInput;
  }

  @NonNull
  public static LayoutNumberGridEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNumberGridEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the data-binding mapper pick the matching binding class, while root and
    // attachToRoot are passed through to the inflater.
    return ViewDataBinding.<LayoutNumberGridEditorBinding>inflateInternal(inflater, R.layout.layout_number_grid_editor, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNumberGridEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutNumberGridEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attaching.
    return ViewDataBinding.<LayoutNumberGridEditorBinding>inflateInternal(inflater, R.layout.layout_number_grid_editor, null, false, component);
  }

  public static LayoutNumberGridEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNumberGridEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves the binding for this layout id and view; its result is
    // the base ViewDataBinding, hence the cast.
    return (LayoutNumberGridEditorBinding)bind(component, view, R.layout.layout_number_grid_editor);
  }
}
