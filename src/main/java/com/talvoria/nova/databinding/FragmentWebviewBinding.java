/*
 * Data-binding base class for the fragment_webview layout. It holds five views as final public
 * fields: the ConstraintLayout, a toolbar, an NGBridgeWebView, the FrameLayout around it and a
 * progress bar. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_webview. The data-binding runtime therefore picks
 * and builds the concrete subclass, and this class only declares the shape callers see. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated component-taking versions.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.webview.x5.NGBridgeWebView;

public abstract class FragmentWebviewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NGBridgeWebView webviewContent;

  @NonNull
  public final FrameLayout webviewParentLayout;

  @NonNull
  public final ProgressBar webviewProgressBar;

  /**
   * Subclasses pass in views they have already located. Each field is assigned once here and,
   * being final, can never point at a different view afterwards.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, MaterialToolbar toolbar, NGBridgeWebView webviewContent,
      FrameLayout webviewParentLayout, ProgressBar webviewProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.webviewContent = webviewContent;
    this.webviewParentLayout = webviewParentLayout;
    this.webviewProgressBar = webviewProgressBar;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller gets the same result as the four-argument overload, with the app-wide default
    // binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false, root only
    // supplies layout parameters. In both cases the returned binding wraps the fragment_webview
    // hierarchy.
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the hierarchy comes back detached. LayoutInflater
    // then has no parent from which to build the root's layout parameters.
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }

  public static FragmentWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view is expected to be the root
    // of a fragment_webview hierarchy.
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
