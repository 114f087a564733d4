/*
 * Gives typed access to the four views of R.layout.activity_chat_report: the content field, the
 * reason radio group, the submit button and the toolbar. It also provides inflate and bind
 * factories for the layout. Non-deprecated overloads forward DataBindingUtil's default component
 * to deprecated ones, and those delegate to ViewDataBinding with the layout id.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talvoria.nova.R;

/**
 * Data binding for R.layout.activity_chat_report.
 */
public abstract class ActivityChatReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatReportContent;

  @NonNull
  public final RadioGroup chatReportReasonGroup;

  @NonNull
  public final Button chatReportSubmitBt;

  @NonNull
  public final MaterialToolbar chatReportToolbar;

  /**
   * The parameters come in the same order as the fields. ActivityChatReportBindingImpl fills them
   * from its slot array.
   */
  protected ActivityChatReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText chatReportContent,
      RadioGroup chatReportReasonGroup,
      Button chatReportSubmitBt,
      MaterialToolbar chatReportToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatReportContent = chatReportContent;
    this.chatReportReasonGroup = chatReportReasonGroup;
    this.chatReportSubmitBt = chatReportSubmitBt;
    this.chatReportToolbar = chatReportToolbar;
  }

  @NonNull
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityChatReportBinding>inflateInternal(inflater, R.layout.activity_chat_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to callers that attach the root view themselves, for instance through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no layout parameters from a container.
    return ViewDataBinding.<ActivityChatReportBinding>inflateInternal(inflater, R.layout.activity_chat_report, null, false, component);
  }

  public static ActivityChatReportBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatReportBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an R.layout.activity_chat_report tree, or the cast does not hold.
    return (ActivityChatReportBinding)bind(component, view, R.layout.activity_chat_report);
  }
}
