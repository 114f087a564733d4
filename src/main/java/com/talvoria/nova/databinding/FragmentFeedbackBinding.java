/*
 * Abstract binding type for the feedback form layout, exposing a toolbar, five NGFormInputView
 * fields and a submit button as public final references. The subclass locates each view once and
 * hands it to the protected constructor, so the fields never change after construction. Static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind attaches
 * to an existing tree. The overloads without a component use DataBindingUtil's default.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

/**
 * Data binding for R.layout.fragment_feedback.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  /**
   * Each view field is declared non-null, so callers use them without checks; the value is
   * whatever the subclass took from the matching slot.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final MaterialToolbar feedbackToolbar;

  @NonNull
  public final NGFormInputView inputFeedbackContact;

  @NonNull
  public final NGFormInputView inputFeedbackDetail;

  @NonNull
  public final NGFormInputView inputFeedbackEmail;

  @NonNull
  public final NGFormInputView inputFeedbackPhone;

  @NonNull
  public final NGFormInputView inputFeedbackQq;

  /**
   * Parameters come in the same alphabetical order as the fields, and the subclass must match them
   * position by position; swapping two NGFormInputView arguments would still compile but wire the
   * wrong inputs.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit,
      MaterialToolbar feedbackToolbar,
      NGFormInputView inputFeedbackContact,
      NGFormInputView inputFeedbackDetail,
      NGFormInputView inputFeedbackEmail,
      NGFormInputView inputFeedbackPhone,
      NGFormInputView inputFeedbackQq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.feedbackToolbar = feedbackToolbar;
    this.inputFeedbackContact = inputFeedbackContact;
    this.inputFeedbackDetail = inputFeedbackDetail;
    this.inputFeedbackEmail = inputFeedbackEmail;
    this.inputFeedbackPhone = inputFeedbackPhone;
    this.inputFeedbackQq = inputFeedbackQq;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; otherwise root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_feedback layout; the result is cast to
    // this type.
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
