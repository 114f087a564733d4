/*
 * Binds the layout_company_grid_num_layout view, a LinearLayout containing a label text and an
 * NGGridNumberInput. inflate builds the view tree, optionally adds it to the parent and hands it
 * to bind. bind fetches both children by id and throws a NullPointerException naming whichever one
 * is absent first.
 */
package com.talvoria.nova.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvoria.nova.R;
import com.talvoria.nova.ui.components.NGGridNumberInput;

public final class LayoutCompanyGridNumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterpriseLabel;

  @NonNull
  public final NGGridNumberInput enterpriseNum;

  private LayoutCompanyGridNumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterpriseLabel, @NonNull NGGridNumberInput enterpriseNum) {
    this.rootView = rootView;
    this.enterpriseLabel = enterpriseLabel;
    this.enterpriseNum = enterpriseNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyGridNumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyGridNumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the view is added to the parent at most once,
    // through the addView call guarded by attachToParent.
    View root = inflater.inflate(R.layout.layout_company_grid_num_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyGridNumLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.enterprise_label;
      TextView enterpriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLabel == null) {
        break missingId;
      }

      id = R.id.enterprise_num;
      // The found view is assigned straight to an NGGridNumberInput, so a view with this id but of
      // another type fails with ClassCastException instead of the missing-view message.
      NGGridNumberInput enterpriseNum = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseNum == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new LayoutCompanyGridNumLayoutBinding((LinearLayout) rootView, enterpriseLabel,
          enterpriseNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
