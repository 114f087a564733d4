/*
 * Gives typed access to the activity_meeting layout and exposes five views: four TextViews and a
 * ProfileImageView. The inflate overloads call ViewDataBinding.inflateInternal with this layout
 * id. The bind overloads call ViewDataBinding.bind and cast the result. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). Subclasses locate the five views and
 * pass them to the protected constructor, which assigns each final field once.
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
import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.ProfileImageView;

/**
 * Data binding for R.layout.activity_meeting.
 */
public abstract class ActivityMeetingBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null and is set only by the constructor.
   */
  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView meetingTheme;

  @NonNull
  public final ProfileImageView profileImage;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView userName;

  /**
   * The views are taken in field-name order: answer, meetingTheme, profileImage, refuse, userName.
   * A subclass must pass them in exactly that order, because arguments of the same type that are
   * swapped still compile.
   */
  protected ActivityMeetingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answer,
      TextView meetingTheme,
      ProfileImageView profileImage,
      TextView refuse,
      TextView userName) {
    // Passes the observed-field count straight to the base class before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.answer = answer;
    this.meetingTheme = meetingTheme;
    this.profileImage = profileImage;
    this.refuse = refuse;
    this.userName = userName;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityMeetingBinding>inflateInternal(inflater, R.layout.activity_meeting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false produces a view with no parent.
    return ViewDataBinding.<ActivityMeetingBinding>inflateInternal(inflater, R.layout.activity_meeting, null, false, component);
  }

  public static ActivityMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeetingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_meeting.
    return (ActivityMeetingBinding)bind(component, view, R.layout.activity_meeting);
  }
}
