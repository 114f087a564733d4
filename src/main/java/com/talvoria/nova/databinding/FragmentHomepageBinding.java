/*
 * Abstract binding type for the homepage layout, exposing homeScan, homeSetting, orgArea and
 * recycler as fixed view references and one bindable HomeViewModel variable. The subclass supplies
 * the views once through the constructor and implements setViewModel, and getViewModel reads the
 * stored field back. Factories inflate or bind R.layout.fragment_homepage with DataBindingUtil's
 * default component when none is passed.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.homepage.viewModel.HomeViewModel;

/**
 * Data binding for R.layout.fragment_homepage.
 */
public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeScan;

  @NonNull
  public final ImageView homeSetting;

  @NonNull
  public final LinearLayout orgArea;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * View parameters are in field name order, and the subclass must pass them in that order.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeScan,
      ImageView homeSetting,
      LinearLayout orgArea,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeScan = homeScan;
    this.homeSetting = homeSetting;
    this.orgArea = orgArea;
    this.recycler = recycler;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root.
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomepageBinding>inflateInternal(inflater, R.layout.fragment_homepage, null, false, component);
  }

  public static FragmentHomepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the fragment_homepage layout; the result is cast to this type.
    return (FragmentHomepageBinding)bind(component, view, R.layout.fragment_homepage);
  }
}
