/*
 * Holds typed references to the six views of the item_contact layout that carry ids, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The two inflate paths end in inflateInternal with R.layout.item_contact, and the bind path ends
 * in the base bind with the same layout id. The shorter overloads only supply DataBindingUtil's
 * default component and delegate. A subclass looks the views up and passes them to the
 * constructor, which stores them in final fields that never change afterwards.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_contact.
 */
public abstract class ItemContactBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView contactImg;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final ImageView showAllIcon;

  @NonNull
  public final LinearLayout showAllLayout;

  @NonNull
  public final TextView showAllText;

  /**
   * Receives views the subclass has already found in the inflated tree; _localFieldCount goes
   * straight to the base class, and ItemContactBindingImpl passes 0 here.
   */
  protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView contactImg,
      LinearLayout contactLayout,
      TextView contactText,
      ImageView showAllIcon,
      LinearLayout showAllLayout,
      TextView showAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactImg = contactImg;
    this.contactLayout = contactLayout;
    this.contactText = contactText;
    this.showAllIcon = showAllIcon;
    this.showAllLayout = showAllLayout;
    this.showAllText = showAllText;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so root and attachToRoot keep the same meaning as in
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Hands root and attachToRoot on unchanged together with the item_contact layout id; the
    // result is typed by the explicit generic argument rather than by a cast.
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the returned binding's root has no
    // parent until the caller adds it somewhere.
    return ViewDataBinding.<ItemContactBinding>inflateInternal(inflater, R.layout.item_contact, null, false, component);
  }

  public static ItemContactBinding bind(@NonNull View view) {
    // Binds an existing view using the default component; the view is expected to come from
    // item_contact.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast; the layout id tells the
    // base class which layout the view should belong to.
    return (ItemContactBinding)bind(component, view, R.layout.item_contact);
  }
}
