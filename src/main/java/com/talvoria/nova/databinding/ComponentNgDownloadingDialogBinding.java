/*
 * Keeps typed references to four views of the downloading-dialog layout and offers static ways to
 * inflate or bind that layout. Each inflate and bind overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). The twins then call
 * into ViewDataBinding with R.layout.component_ng_downloading_dialog. The four fields are final
 * and are set only in the protected constructor.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.component_ng_downloading_dialog.
 */
public abstract class ComponentNgDownloadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadProgressText;

  /**
   * Views are taken by position, so a subclass that swaps two TextView arguments still compiles
   * but points a field at the wrong view.
   */
  protected ComponentNgDownloadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogNegative,
      TextView dialogTitle,
      ProgressBar downloadProgress,
      TextView downloadProgressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogNegative = dialogNegative;
    this.dialogTitle = dialogTitle;
    this.downloadProgress = downloadProgress;
    this.downloadProgressText = downloadProgressText;
  }

  @NonNull
  public static ComponentNgDownloadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDownloadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentNgDownloadingDialogBinding>inflateInternal(inflater, R.layout.component_ng_downloading_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ComponentNgDownloadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentNgDownloadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the inflated view detached and without layout parameters
    // taken from a parent.
    return ViewDataBinding.<ComponentNgDownloadingDialogBinding>inflateInternal(inflater, R.layout.component_ng_downloading_dialog, null, false, component);
  }

  public static ComponentNgDownloadingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentNgDownloadingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from this same layout.
    return (ComponentNgDownloadingDialogBinding)bind(component, view, R.layout.component_ng_downloading_dialog);
  }
}
