package com.quariza.shadowalkservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quariza.shadowalkservice.R;

/**
 * Binds the dialog_reset_verify layout: an OK button, an input field and a text view for the
 * verify result.
 */
public final class DialogResetVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView verifyResult;

  private DialogResetVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText input, @NonNull TextView verifyResult) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.input = input;
    this.verifyResult = verifyResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reset_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so after a break the id names the first view that was
    // missing.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.verify_result;
      TextView verifyResult = ViewBindings.findChildViewById(rootView, id);
      if (verifyResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise the cast throws ClassCastException.
      return new DialogResetVerifyBinding((LinearLayout) rootView, btnOk, input, verifyResult);
    }
    // Turns the numeric id into a resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
