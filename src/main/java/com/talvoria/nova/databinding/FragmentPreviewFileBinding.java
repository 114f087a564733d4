/*
 * Declares the views of the file-preview layout, a page-label TextView, a PDFView and a toolbar,
 * as public final fields that generated subclasses fill once in the constructor. Each static
 * inflate overload ends in inflateInternal with R.layout.fragment_preview_file, and each bind
 * overload ends in ViewDataBinding.bind with that layout. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_preview_file.
 */
public abstract class FragmentPreviewFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView pageTextview;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final MaterialToolbar toolbar;

  protected FragmentPreviewFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pageTextview,
      PDFView pdfView,
      MaterialToolbar toolbar) {
    // The base constructor runs before the view fields are assigned, so it cannot read them.
    super(_bindingComponent, _root, _localFieldCount);
    this.pageTextview = pageTextview;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPreviewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<FragmentPreviewFileBinding>inflateInternal(inflater, R.layout.fragment_preview_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree comes back detached for the caller to add.
    return ViewDataBinding.<FragmentPreviewFileBinding>inflateInternal(inflater, R.layout.fragment_preview_file, null, false, component);
  }

  public static FragmentPreviewFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which generated binding to build, and the result is then
    // cast to this type.
    return (FragmentPreviewFileBinding)bind(component, view, R.layout.fragment_preview_file);
  }
}
