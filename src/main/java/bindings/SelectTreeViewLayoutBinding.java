/*
 * Gives typed access to the select-tree layout, inflated directly into a caller's parent. inflate
 * attaches Layouts.select_tree_view_layout to parent and binds parent itself, so rootView is the
 * caller's ViewGroup and every other field is a descendant found by id. bind checks six ids in
 * order and throws a NullPointerException naming the first that is absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectTreeViewLayoutBinding implements ViewBinding {
  /**
   * Not cast to any layout type, so bind accepts any View holding the six children.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText breadcrumbButton;

  @NonNull
  public final TextInputEditText breadcrumbView;

  /**
   * A child found by Ids.container, not the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView selectedValueView;

  public SelectTreeViewLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText breadcrumbButton, @NonNull TextInputEditText breadcrumbView,
      @NonNull LinearLayout container, @NonNull TextView errorLabel,
      @NonNull TextInputLayout inputLayout, @NonNull TextView selectedValueView) {
    this.rootView = rootView;
    this.breadcrumbButton = breadcrumbButton;
    this.breadcrumbView = breadcrumbView;
    this.container = container;
    this.errorLabel = errorLabel;
    this.inputLayout = inputLayout;
    this.selectedValueView = selectedValueView;
  }

  @NonNull
  public static SelectTreeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, since the layout cannot be attached
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate adds the views to parent, so repeated calls stack copies; bind then
    // searches that same parent.
    inflater.inflate(Layouts.select_tree_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectTreeViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each failed check breaks out with id still holding the id just tried; if only
    // selectedValueView is missing, id is Ids.selected_value_view when the throw runs.
    missingId: {
      id = Ids.breadcrumb_button;
      TextInputEditText breadcrumbButton = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbButton == null) {
        break missingId;
      }

      id = Ids.breadcrumb_view;
      TextInputEditText breadcrumbView = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbView == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = Ids.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = Ids.selected_value_view;
      TextView selectedValueView = ViewBindings.findChildViewById(rootView, id);
      if (selectedValueView == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the views are passed in field order.
      return new SelectTreeViewLayoutBinding(rootView, breadcrumbButton, breadcrumbView, container,
          errorLabel, inputLayout, selectedValueView);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
