/*
 * Declares typed references to the card change screen: cancel, complete and initialize texts plus
 * two RecyclerViews for shown and hidden cards. It also provides static factories that inflate or
 * bind R.layout.fragment_card_change. Overloads without a component pass DataBindingUtil's default
 * component to the component-taking forms, which pick the concrete binding from the layout id.
 * There are no bindable variables, so callers only read the view fields.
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
import androidx.recyclerview.widget.RecyclerView;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.fragment_card_change.
 */
public abstract class FragmentCardChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelCardChange;

  @NonNull
  public final RecyclerView cardHiddenList;

  @NonNull
  public final RecyclerView cardShowList;

  @NonNull
  public final TextView completeCardChange;

  @NonNull
  public final TextView initialize;

  /**
   * The subclass passes views already located in the inflated tree, so each field is non-null and
   * set once.
   */
  protected FragmentCardChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelCardChange,
      RecyclerView cardHiddenList,
      RecyclerView cardShowList,
      TextView completeCardChange,
      TextView initialize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelCardChange = cancelCardChange;
    this.cardHiddenList = cardHiddenList;
    this.cardShowList = cardShowList;
    this.completeCardChange = completeCardChange;
    this.initialize = initialize;
  }

  @NonNull
  public static FragmentCardChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardChangeBinding>inflateInternal(inflater, R.layout.fragment_card_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached root without parent layout parameters.
    return ViewDataBinding.<FragmentCardChangeBinding>inflateInternal(inflater, R.layout.fragment_card_change, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_card_change, or the cast in the
   * next overload fails.
   */
  public static FragmentCardChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCardChangeBinding)bind(component, view, R.layout.fragment_card_change);
  }
}
