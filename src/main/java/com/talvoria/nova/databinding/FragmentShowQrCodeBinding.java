/*
 * Holds the copy and open buttons, a content TextView and a toolbar from the fragment_show_qr_code
 * layout as public final fields. Static inflate methods create the layout, and bind methods wrap
 * an already inflated tree. All of them pass R.layout.fragment_show_qr_code to ViewDataBinding
 * helpers, filling in DataBindingUtil.getDefaultComponent() when no component is given.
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

/**
 * Data binding for R.layout.fragment_show_qr_code.
 */
public abstract class FragmentShowQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final TextView qrCodeContent;

  /**
   * A MaterialToolbar, whatever the field name suggests.
   */
  @NonNull
  public final MaterialToolbar title;

  /**
   * Two parameters share the Button type, so the caller must keep copyBtn before openBtn or the
   * fields will point at the wrong buttons.
   */
  protected FragmentShowQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button copyBtn,
      Button openBtn,
      TextView qrCodeContent,
      MaterialToolbar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyBtn = copyBtn;
    this.openBtn = openBtn;
    this.qrCodeContent = qrCodeContent;
    this.title = title;
  }

  @NonNull
  public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component; root becomes the parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowQrCodeBinding>inflateInternal(inflater, R.layout.fragment_show_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowQrCodeBinding>inflateInternal(inflater, R.layout.fragment_show_qr_code, null, false, component);
  }

  public static FragmentShowQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a fragment_show_qr_code tree; the cast narrows the general
    // result to this type.
    return (FragmentShowQrCodeBinding)bind(component, view, R.layout.fragment_show_qr_code);
  }
}
