/*
 * Exposes nine views of the about screen layout: an NGToolbar, an ImageView and seven TextViews.
 * It also offers static ways to inflate that layout or bind an existing view to it. Overloads
 * without a component forward with DataBindingUtil.getDefaultComponent() to deprecated overloads.
 * Those overloads call ViewDataBinding with R.layout.fragment_about. Every view field is final and
 * is set once in the protected constructor, so a subclass must supply all nine at construction.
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
import com.talvoria.nova.ui.components.NGToolbar;

/**
 * Data binding for R.layout.fragment_about.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutAppFiling;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final TextView aboutIconDescription;

  @NonNull
  public final TextView aboutTermsAndPolicies;

  /**
   * Despite its name, aboutTitle is typed as the project's NGToolbar rather than a TextView.
   */
  @NonNull
  public final NGToolbar aboutTitle;

  @NonNull
  public final TextView detectUpdate;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final TextView serviceTextTv;

  @NonNull
  public final TextView viewDeviceNumber;

  /**
   * Parameters follow the alphabetical order of the fields. Seven of them are TextView, so passing
   * those out of order compiles but leaves fields such as feedback or detectUpdate pointing at the
   * wrong view.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutAppFiling,
      ImageView aboutIcon,
      TextView aboutIconDescription,
      TextView aboutTermsAndPolicies,
      NGToolbar aboutTitle,
      TextView detectUpdate,
      TextView feedback,
      TextView serviceTextTv,
      TextView viewDeviceNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutAppFiling = aboutAppFiling;
    this.aboutIcon = aboutIcon;
    this.aboutIconDescription = aboutIconDescription;
    this.aboutTermsAndPolicies = aboutTermsAndPolicies;
    this.aboutTitle = aboutTitle;
    this.detectUpdate = detectUpdate;
    this.feedback = feedback;
    this.serviceTextTv = serviceTextTv;
    this.viewDeviceNumber = viewDeviceNumber;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated screen is added to root; with false, root only supplies
    // layout parameters, which is the usual choice inside a fragment's view creation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the screen detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_about.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
