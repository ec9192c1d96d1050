/*
 * Gives typed access to the extended select-tree layout, which is inflated directly into a
 * caller's parent. inflate attaches the layout to parent and then binds parent itself, so getRoot
 * returns the caller's ViewGroup rather than a new root. bind looks up six children in a fixed
 * order and throws a NullPointerException naming the first missing id. It matches
 * SelectTreeViewLayoutBinding except for using breadcrumbExtendedView and its own layout.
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

public final class SelectTreeExtendedViewLayoutBinding implements ViewBinding {
  /**
   * Whatever view bind received, kept uncast; after inflate it is the parent passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText breadcrumbButton;

  @NonNull
  public final TextInputEditText breadcrumbExtendedView;

  /**
   * Unlike the part-number and result bindings, container here is a child found by Ids.container,
   * not the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView selectedValueView;

  public SelectTreeExtendedViewLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText breadcrumbButton,
      @NonNull TextInputEditText breadcrumbExtendedView, @NonNull LinearLayout container,
      @NonNull TextView errorLabel, @NonNull TextInputLayout inputLayout,
      @NonNull TextView selectedValueView) {
    this.rootView = rootView;
    this.breadcrumbButton = breadcrumbButton;
    this.breadcrumbExtendedView = breadcrumbExtendedView;
    this.container = container;
    this.errorLabel = errorLabel;
    this.inputLayout = inputLayout;
    this.selectedValueView = selectedValueView;
  }

  @NonNull
  public static SelectTreeExtendedViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null check for Java callers that ignore @NonNull, made before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; a second call on the same parent adds another set.
    inflater.inflate(Layouts.select_tree_extended_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectTreeExtendedViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // If breadcrumbButton and breadcrumbExtendedView are found but container is not, the block
    // exits with id equal to Ids.container, and that name goes into the message.
    missingId: {
      id = Ids.breadcrumb_button;
      TextInputEditText breadcrumbButton = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbButton == null) {
        break missingId;
      }

      id = Ids.breadcrumb_extended_view;
      TextInputEditText breadcrumbExtendedView = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbExtendedView == null) {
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

      return new SelectTreeExtendedViewLayoutBinding(rootView, breadcrumbButton,
          breadcrumbExtendedView, container, errorLabel, inputLayout, selectedValueView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
