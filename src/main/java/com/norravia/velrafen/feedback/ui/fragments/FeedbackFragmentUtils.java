/*
 * Hides the soft keyboard for the window of a given view. hideKeyboard only delegates to
 * hideSoftKeyboard.
 */
package com.norravia.velrafen.feedback.ui.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Extension function to close the soft keyboard
 */
public abstract class FeedbackFragmentUtils {
  public static final void hideKeyboard(View view) {
    FeedbackFragmentUtils.hideSoftKeyboard(view);
  }

  public static final void hideSoftKeyboard(View view) {
    Context context = view.getContext();
    InputMethodManager imm = (InputMethodManager) (context.getSystemService("input_method"));
    // Nothing happens when the context returns no input method service. The flags argument 0
    // requests no extra hide options.
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
