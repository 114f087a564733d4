/*
 * Holds a typed reference to the WebViewCard of the item_homepage_webview_card layout and offers
 * static factories to inflate that layout or bind a view inflated from it. The inflate overloads
 * end in inflateInternal with R.layout.item_homepage_webview_card, and the bind path ends in the
 * base bind with the same id. Overloads without a component take DataBindingUtil's default
 * component and delegate. The webViewCard field is assigned once by the constructor from the view
 * supplied by the subclass.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.WebViewCard;

/**
 * Data binding for R.layout.item_homepage_webview_card.
 */
public abstract class ItemHomepageWebviewCardBinding extends ViewDataBinding {
  @NonNull
  public final WebViewCard webViewCard;

  /**
   * Keeps the WebViewCard the subclass found; the local field count goes to the base class
   * unchanged.
   */
  protected ItemHomepageWebviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebViewCard webViewCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewCard = webViewCard;
  }

  @NonNull
  public static ItemHomepageWebviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component form; root and attachToRoot keep their meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageWebviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Forwards root, attachToRoot and this layout id; the generic argument types the result.
    return ViewDataBinding.<ItemHomepageWebviewCardBinding>inflateInternal(inflater, R.layout.item_homepage_webview_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepageWebviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageWebviewCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false for attaching, so the returned root starts detached.
    return ViewDataBinding.<ItemHomepageWebviewCardBinding>inflateInternal(inflater, R.layout.item_homepage_webview_card, null, false, component);
  }

  public static ItemHomepageWebviewCardBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageWebviewCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's general result, with the layout id naming the layout the view should
    // belong to.
    return (ItemHomepageWebviewCardBinding)bind(component, view, R.layout.item_homepage_webview_card);
  }
}
