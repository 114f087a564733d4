/*
 * Exposes the four views of the item_person_contact layout as final fields: a ProfileImageView, a
 * LinearLayout and two TextViews. Callers obtain an instance through the static inflate overloads,
 * which inflate the layout by id through ViewDataBinding.inflateInternal, or through bind, which
 * wraps a row that already exists. The short overloads only add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take an explicit
 * component. Because the fields are final and set in the constructor, each binding stays tied to
 * the same views for its whole life.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.item_person_contact.
 */
public abstract class ItemPersonContactBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView contactImg;

  /**
   * contactLayout is a LinearLayout found by its own id inside the row, separate from the row's
   * root view.
   */
  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final TextView contactOrganizationText;

  @NonNull
  public final TextView contactText;

  /**
   * Only a subclass calls this, after resolving the views; the count of watched fields goes to
   * ViewDataBinding as given.
   */
  protected ItemPersonContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView contactImg,
      LinearLayout contactLayout,
      TextView contactOrganizationText,
      TextView contactText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactImg = contactImg;
    this.contactLayout = contactLayout;
    this.contactOrganizationText = contactOrganizationText;
    this.contactText = contactText;
  }

  /**
   * root may be null; when it is, attachToRoot has no parent to attach to.
   */
  @NonNull
  public static ItemPersonContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonContactBinding>inflateInternal(inflater, R.layout.item_person_contact, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemPersonContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPersonContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPersonContactBinding>inflateInternal(inflater, R.layout.item_person_contact, null, false, component);
  }

  /**
   * view must be the root of an item_person_contact layout; the cast assumes the lookup returns
   * this binding type.
   */
  public static ItemPersonContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPersonContactBinding)bind(component, view, R.layout.item_person_contact);
  }
}
