/*
 * Holds a typed reference to the ReportCard of the item_homepage_report_card layout, with static
 * factories to inflate that layout or bind an already inflated view. The inflate overloads end in
 * inflateInternal with R.layout.item_homepage_report_card, and the bind path ends in the base bind
 * with the same id. Overloads without a component fill in DataBindingUtil's default component. The
 * reportCard field is set once by the constructor from the view the subclass supplies.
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
import com.talvoria.nova.ui.components.ReportCard;

/**
 * Data binding for R.layout.item_homepage_report_card.
 */
public abstract class ItemHomepageReportCardBinding extends ViewDataBinding {
  @NonNull
  public final ReportCard reportCard;

  /**
   * Stores the ReportCard the subclass located; the local field count passes through to the base
   * class.
   */
  protected ItemHomepageReportCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReportCard reportCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportCard = reportCard;
  }

  @NonNull
  public static ItemHomepageReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through with this layout id; the generic argument types the
    // result.
    return ViewDataBinding.<ItemHomepageReportCardBinding>inflateInternal(inflater, R.layout.item_homepage_report_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepageReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepageReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false for attaching: the caller must add the returned root.
    return ViewDataBinding.<ItemHomepageReportCardBinding>inflateInternal(inflater, R.layout.item_homepage_report_card, null, false, component);
  }

  public static ItemHomepageReportCardBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepageReportCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the base bind returns a general binding; the layout id names the
    // expected layout.
    return (ItemHomepageReportCardBinding)bind(component, view, R.layout.item_homepage_report_card);
  }
}
