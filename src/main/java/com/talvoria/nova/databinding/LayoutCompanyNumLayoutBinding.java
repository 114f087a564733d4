/*
 * Gives typed access to the layout_company_num_layout view, whose LinearLayout root holds a single
 * NGFormInputView. Both inflate overloads converge on bind, which performs one id lookup and
 * either wraps the root and that input or throws naming the missing id.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGFormInputView;

public final class LayoutCompanyNumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NGFormInputView enterpriseNum;

  private LayoutCompanyNumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NGFormInputView enterpriseNum) {
    this.rootView = rootView;
    this.enterpriseNum = enterpriseNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_company_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyNumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With only one required child, the error path can only ever report enterprise_num.
      id = R.id.enterprise_num;
      NGFormInputView enterpriseNum = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNum == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the bound view must be a LinearLayout.
      return new LayoutCompanyNumLayoutBinding((LinearLayout) rootView, enterpriseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
