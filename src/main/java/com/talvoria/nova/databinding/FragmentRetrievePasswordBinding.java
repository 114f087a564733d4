/*
 * Holds the password-retrieval layout's account label, check input, submit button and toolbar
 * (field title) as public final fields set once by the constructor. The static factories either
 * inflate R.layout.fragment_retrieve_password through inflateInternal or wrap an inflated view
 * through ViewDataBinding.bind. Each overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated variant.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

/**
 * Data binding for R.layout.fragment_retrieve_password.
 */
public abstract class FragmentRetrievePasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountText;

  @NonNull
  public final NGFormInputView checkInput;

  @NonNull
  public final Button submitBtn;

  /**
   * The toolbar is exposed as title, so code looking for it on this binding must use that name.
   */
  @NonNull
  public final MaterialToolbar title;

  protected FragmentRetrievePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountText,
      NGFormInputView checkInput,
      Button submitBtn,
      MaterialToolbar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountText = accountText;
    this.checkInput = checkInput;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @NonNull
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; when it is given, it supplies layout parameters for the inflated root, and
    // the tree is attached to it only if attachToRoot is true.
    return ViewDataBinding.<FragmentRetrievePasswordBinding>inflateInternal(inflater, R.layout.fragment_retrieve_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached tree; the caller adds the binding's root view to a parent.
    return ViewDataBinding.<FragmentRetrievePasswordBinding>inflateInternal(inflater, R.layout.fragment_retrieve_password, null, false, component);
  }

  public static FragmentRetrievePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrievePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Forwards the layout id to the base bind so the generated class for this layout is built
    // before the cast.
    return (FragmentRetrievePasswordBinding)bind(component, view, R.layout.fragment_retrieve_password);
  }
}
