/*
 * Declares the six view fields of the fragment_upload layout and the static ways to get a binding,
 * either by inflating the layout or by binding a view already inflated from it. Each overload
 * without a component fills in DataBindingUtil's default component and forwards to its deprecated
 * counterpart. That counterpart hands R.layout.fragment_upload to ViewDataBinding, which builds
 * the concrete binding. The subclass supplies the views through the protected constructor, which
 * assigns each final field once.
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
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGToolbar;

/**
 * Data binding for R.layout.fragment_upload.
 */
public abstract class FragmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView picUploadAlbum;

  @NonNull
  public final TextView picuploadCamera;

  @NonNull
  public final TextView picuploadImageScanner;

  @NonNull
  public final LinearLayout scanImageLayout;

  @NonNull
  public final RecyclerView uploadRecyclerView;

  @NonNull
  public final NGToolbar uploadTitle;

  /**
   * Views arrive in the same order as the fields are declared, and _localFieldCount goes straight
   * to ViewDataBinding; a subclass must pass views of exactly these types in this order.
   */
  protected FragmentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView picUploadAlbum,
      TextView picuploadCamera,
      TextView picuploadImageScanner,
      LinearLayout scanImageLayout,
      RecyclerView uploadRecyclerView,
      NGToolbar uploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picUploadAlbum = picUploadAlbum;
    this.picuploadCamera = picuploadCamera;
    this.picuploadImageScanner = picuploadImageScanner;
    this.scanImageLayout = scanImageLayout;
    this.uploadRecyclerView = uploadRecyclerView;
    this.uploadTitle = uploadTitle;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it or only
    // sized for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding made for it, typed as this
    // class.
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stands alone until the caller adds it to a view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and a false attachToRoot give a detached root view.
    return ViewDataBinding.<FragmentUploadBinding>inflateInternal(inflater, R.layout.fragment_upload, null, false, component);
  }

  public static FragmentUploadBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated fragment_upload layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the result is cast to this
    // type.
    return (FragmentUploadBinding)bind(component, view, R.layout.fragment_upload);
  }
}
