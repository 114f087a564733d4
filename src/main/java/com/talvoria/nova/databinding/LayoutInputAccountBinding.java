/*
 * Binds layout_input_account, a LinearLayout holding an account text and its title text. inflate
 * produces the view tree and optionally attaches it to the given parent before passing it to bind.
 * bind checks the two children in order and returns a holder only when both exist; otherwise it
 * throws with the first missing resource name.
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

public final class LayoutInputAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView accountTitle;

  private LayoutInputAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView accountTitle) {
    this.rootView = rootView;
    this.account = account;
    this.accountTitle = accountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the later addView is what attaches the view, and
    // it dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      // This lookup runs only after account was found, so a layout missing both children reports
      // account, not account_title.
      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout.
      return new LayoutInputAccountBinding((LinearLayout) rootView, account, accountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
