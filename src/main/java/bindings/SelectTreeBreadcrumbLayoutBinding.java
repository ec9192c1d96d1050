/*
 * Gives typed access to the breadcrumb layout, whose views are inflated straight into a caller's
 * parent instead of under a root of their own. inflate attaches the layout to parent and binds
 * parent itself, so rootView is that parent, and body and changeSelection are found among its
 * descendants.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectTreeBreadcrumbLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView changeSelection;

  public SelectTreeBreadcrumbLayoutBinding(@NonNull View rootView, @NonNull TextView body,
      @NonNull TextView changeSelection) {
    this.rootView = rootView;
    this.body = body;
    this.changeSelection = changeSelection;
  }

  @NonNull
  public static SelectTreeBreadcrumbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, which the attaching inflate below cannot work without.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; each call adds another set.
    inflater.inflate(Layouts.select_tree_breadcrumb_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectTreeBreadcrumbLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = Ids.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = Ids.change_selection;
      TextView changeSelection = ViewBindings.findChildViewById(rootView, id);
      if (changeSelection == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View holding both children can be bound.
      return new SelectTreeBreadcrumbLayoutBinding(rootView, body, changeSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
