/*
 * Publishes the thirteen views of the activity_person_detail layout that carry ids, including a
 * toolbar, text views, button, a progress bar and several project form and profile components, as
 * final typed fields. Two routes create them, and both go through ViewDataBinding with this
 * layout's id: inflating fresh views, or binding a view tree that already exists. Overloads that
 * take no component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads that accept one. Each field is assigned once, in the constructor, from the views that
 * a concrete subclass looked up.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormFieldTwoLineView;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.activity_person_detail.
 */
public abstract class ActivityPersonDetailBinding extends ViewDataBinding {
  /**
   * The view fields below are final and NonNull, so each one points for the binding's whole life
   * at the view found when the binding was made.
   */
  @NonNull
  public final TextView personDetailDept;

  @NonNull
  public final TextView personDetailDeptName;

  /**
   * NGFormFieldTwoLineView is a project type, and three more fields below share it, so those four
   * can be mixed up in the constructor without a compile error.
   */
  @NonNull
  public final NGFormFieldTwoLineView personDetailEmail;

  @NonNull
  public final LinearLayout personDetailFieldLayout;

  @NonNull
  public final TextView personDetailName;

  @NonNull
  public final NGFormFieldTwoLineView personDetailPhone;

  @NonNull
  public final ProfileImageView personDetailProfile;

  @NonNull
  public final ProgressBar personDetailProgressbar;

  /**
   * This field and the next share the Button type, so the compiler cannot detect if their
   * constructor arguments are swapped.
   */
  @NonNull
  public final Button personDetailSendMessageBt;

  @NonNull
  public final Button personDetailSendNetCallBt;

  @NonNull
  public final NGFormFieldTwoLineView personDetailSkill1;

  @NonNull
  public final NGFormFieldTwoLineView personDetailSkill2;

  @NonNull
  public final MaterialToolbar personDetailToolbar;

  /**
   * Parameters come in alphabetical order by field name, not in layout order, so each view must be
   * passed in exactly this position. If two views of the same type are swapped, for example the
   * two Buttons or the four form fields, the code still compiles but the fields end up crossed.
   */
  protected ActivityPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView personDetailDept,
      TextView personDetailDeptName,
      NGFormFieldTwoLineView personDetailEmail,
      LinearLayout personDetailFieldLayout,
      TextView personDetailName,
      NGFormFieldTwoLineView personDetailPhone,
      ProfileImageView personDetailProfile,
      ProgressBar personDetailProgressbar,
      Button personDetailSendMessageBt,
      Button personDetailSendNetCallBt,
      NGFormFieldTwoLineView personDetailSkill1,
      NGFormFieldTwoLineView personDetailSkill2,
      MaterialToolbar personDetailToolbar) {
    // The parent constructor must run before the fields are set, as Java requires, and it receives
    // the root view and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.personDetailDept = personDetailDept;
    this.personDetailDeptName = personDetailDeptName;
    this.personDetailEmail = personDetailEmail;
    this.personDetailFieldLayout = personDetailFieldLayout;
    this.personDetailName = personDetailName;
    this.personDetailPhone = personDetailPhone;
    this.personDetailProfile = personDetailProfile;
    this.personDetailProgressbar = personDetailProgressbar;
    this.personDetailSendMessageBt = personDetailSendMessageBt;
    this.personDetailSendNetCallBt = personDetailSendNetCallBt;
    this.personDetailSkill1 = personDetailSkill1;
    this.personDetailSkill2 = personDetailSkill2;
    this.personDetailToolbar = personDetailToolbar;
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout params, and the caller must add the tree
    // to a parent itself.
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, null, false, component);
  }

  public static ActivityPersonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_person_detail tree, and the generic result of bind
    // is cast to this type.
    return (ActivityPersonDetailBinding)bind(component, view, R.layout.activity_person_detail);
  }
}
