/*
 * Holds typed references to the views of a comment-entry layout: title and description texts, an
 * editable field with a character-count label, a scroll container and a next button. bind looks up
 * each one under the given root and builds the binding only if all six are present; getRoot
 * returns the same root.
 */
package ratings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.rating.Ids;

public final class CommentInputBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView descView;

  public final Button nextButton;

  public final ScrollView scrollView;

  public final TextView textInputCharCount;

  public final EditText textInputField;

  public final TextView titleView;

  public CommentInputBinding(ConstraintLayout rootView, TextView descView,
      Button nextButton, ScrollView scrollView,
      TextView textInputCharCount, EditText textInputField,
      TextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.textInputCharCount = textInputCharCount;
    this.textInputField = textInputField;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order. The first null one breaks out of the labelled block with id
   * still set to it, so the exception names exactly that view, and views after it are never
   * searched. For example, a layout lacking only the scroll view fails on Ids.scrollView, even
   * though the later text field exists.
   */
  public static CommentInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.descView;
      TextView descView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = Ids.nextButton;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = Ids.scrollView;
      ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = Ids.textInputCharCount;
      TextView textInputCharCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInputCharCount == null) {
        break missingId;
      }

      id = Ids.textInputField;
      EditText textInputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textInputField == null) {
        break missingId;
      }

      id = Ids.titleView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CommentInputBinding((ConstraintLayout) rootView, descView, nextButton, scrollView,
          textInputCharCount, textInputField, titleView);
    }
    // getResourceName turns the numeric id of the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
