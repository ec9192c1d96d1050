/*
 * Gives typed access to the views of the part-number screen layout. inflate builds the layout from
 * Layouts.part_number_layout and passes its root to bind. bind looks up seven required children by
 * the ids in Ids and fails with a NullPointerException naming the first one not found. The
 * finished object holds the root and every child as final fields, and getRoot hands back that
 * root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PartNumberLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contents;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout suggestionContainer;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given without checks; bind is the path that verifies each one exists.
   */
  public PartNumberLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ConstraintLayout container,
      @NonNull FrameLayout contents, @NonNull TextView errorMsg,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputText,
      @NonNull TextView message, @NonNull LinearLayout suggestionContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.container = container;
    this.contents = contents;
    this.errorMsg = errorMsg;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.message = message;
    this.suggestionContainer = suggestionContainer;
    this.title = title;
  }

  @NonNull
  public static PartNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so a non-null parent only supplies layout params, and
    // the view is then added by hand. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(Layouts.part_number_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartNumberLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break from this labeled block skips the return and reaches the throw with id still set to
    // the lookup that failed; if message is absent, for example, id is Ids.message when the error
    // is built.
    missingId: {
      id = Ids.bottomContainer;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when a later child is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Ids.contents;
      FrameLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = Ids.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = Ids.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = Ids.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = Ids.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = Ids.suggestionContainer;
      LinearLayout suggestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionContainer == null) {
        break missingId;
      }

      id = Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PartNumberLayoutBinding((ConstraintLayout) rootView, bottomContainer, container,
          contents, errorMsg, inputLayout, inputText, message, suggestionContainer, title);
    }
    // Resolves the failed id to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
