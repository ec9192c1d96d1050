/*
 * Binds the tree-navigation step layout, rooted at a ConstraintLayout, to typed fields for its
 * breadcrumb, close button, element list, pick-from-list button, search view, toolbar and toolbar
 * title. Besides bind, the three-argument inflate is the only entry point; it inflates, optionally
 * attaches, and passes the root to bind. bind checks the seven children in declaration order and
 * throws a NullPointerException naming the first missing one, so a returned binding has every
 * field set.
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
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.breadcrumb.SelectTreeBreadcrumbView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectTreeNavigationStepBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Declared as the plain tree breadcrumb view; the all-options step binding uses its own
   * breadcrumb class under the same breadcrumb id.
   */
  public final SelectTreeBreadcrumbView breadcrumb;

  public final ImageView closeDialogButton;

  /**
   * Found through Ids.list_elements.
   */
  public final RecyclerView list;

  public final AppCompatButton pickFormListButton;

  public final SearchView searchView;

  /**
   * The framework Toolbar, matching the android.widget import; an AppCompat toolbar in the XML
   * would fail the typed assignment in bind.
   */
  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public SelectTreeNavigationStepBinding(ConstraintLayout rootView,
      SelectTreeBreadcrumbView breadcrumb, ImageView closeDialogButton,
      RecyclerView list, AppCompatButton pickFormListButton,
      SearchView searchView, Toolbar toolbar, TextView toolbarTitle) {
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

  public static SelectTreeNavigationStepBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent shape layout params without adding the
    // view; addView below does that only on request.
    View root = inflater.inflate(Layouts.fragment_tree_navigation_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectTreeNavigationStepBinding bind(View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // Because lookups stop at the first null, adding one missing view to the layout can surface
    // the next one on the following run, such as toolbar after pick_form_list_button.
    missingId: {
      id = Ids.breadcrumb;
      SelectTreeBreadcrumbView breadcrumb = ViewBindings.findChildViewById(rootView, id);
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

      return new SelectTreeNavigationStepBinding((ConstraintLayout) rootView, breadcrumb,
          closeDialogButton, list, pickFormListButton, searchView, toolbar, toolbarTitle);
    }
    // id still holds the failing lookup's value, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
