/*
 * Holds a LinearLayout footer and a ViewPager2 from the report-card body layout, with static ways
 * to inflate or bind that layout. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.component_report_card_body. Both fields are final and are set only
 * by the protected constructor.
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
import androidx.viewpager2.widget.ViewPager2;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.component_report_card_body.
 */
public abstract class ComponentReportCardBodyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardFoot;

  @NonNull
  public final ViewPager2 reportViewPage;

  /**
   * cardFoot comes before reportViewPage, matching the alphabetical order of the fields; the two
   * types differ, so a swap would not compile.
   */
  protected ComponentReportCardBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardFoot,
      ViewPager2 reportViewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFoot = cardFoot;
    this.reportViewPage = reportViewPage;
  }

  @NonNull
  public static ComponentReportCardBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true places the new tree in root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentReportCardBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentReportCardBodyBinding>inflateInternal(inflater, R.layout.component_report_card_body, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentReportCardBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentReportCardBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false give a detached tree that the caller must attach.
    return ViewDataBinding.<ComponentReportCardBodyBinding>inflateInternal(inflater, R.layout.component_report_card_body, null, false, component);
  }

  public static ComponentReportCardBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentReportCardBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from component_report_card_body.
    return (ComponentReportCardBodyBinding)bind(component, view, R.layout.component_report_card_body);
  }
}
