/*
 * Binds the all-options tree-navigation step layout: a ConstraintLayout root with a breadcrumb
 * view, close button, list, pick-from-list button, search view, toolbar and toolbar title. inflate
 * builds the layout, attaches it only when asked, and delegates to bind. bind finds the seven
 * children in order and fails with a NullPointerException naming the first absent one. It looks up
 * the same ids as SelectTreeNavigationStepBinding; the two differ only in the layout inflated and
 * in the breadcrumb's view class.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption.breadcrumb.SelectTreeAllOptionsBreadcrumbView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectTreeAllOptionsNavigationStepBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Its type is the all-options breadcrumb view, so the breadcrumb id in this layout must declare
   * that class, not the other tree step's breadcrumb.
   */
  public final SelectTreeAllOptionsBreadcrumbView breadcrumb;

  public final ImageView closeDialogButton;

  /**
   * Bound from Ids.list_elements, not from an id called list.
   */
  public final RecyclerView list;

  public final AppCompatButton pickFormListButton;

  public final SearchView searchView;

  /**
   * This is the framework android.widget Toolbar, as is the SearchView, so a layout declaring the
   * AppCompat versions would fail the typed assignment in bind.
   */
  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public SelectTreeAllOptionsNavigationStepBinding(ConstraintLayout rootView,
      SelectTreeAllOptionsBreadcrumbView breadcrumb,
      ImageView closeDialogButton, RecyclerView list,
      AppCompatButton pickFormListButton, SearchView searchView,
      Toolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.breadcrumb = breadcrumb;
    this.closeDialogButton = closeDialogButton;
    this.list = list;
    this.pickFormListButton = pickFormListButton;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectTreeAllOptionsNavigationStepBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the parent only informs layout params; it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(Layouts.fragment_tree_all_options_navigation_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectTreeAllOptionsNavigationStepBinding bind(View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // Each step sets id before searching, so the exception names the view that stopped the chain;
    // a layout without search_view reports search_view even if toolbar is also missing.
    missingId: {
      id = Ids.breadcrumb;
      SelectTreeAllOptionsBreadcrumbView breadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb == null) {
        break missingId;
      }

      id = Ids.close_dialog_button;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = Ids.list_elements;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = Ids.pick_form_list_button;
      AppCompatButton pickFormListButton = ViewBindings.findChildViewById(rootView, id);
      if (pickFormListButton == null) {
        break missingId;
      }

      id = Ids.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SelectTreeAllOptionsNavigationStepBinding((ConstraintLayout) rootView, breadcrumb,
          closeDialogButton, list, pickFormListButton, searchView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
