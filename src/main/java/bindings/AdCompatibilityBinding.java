/*
 * Holds typed references to the close button, results list, disclaimer and title inside the
 * ad-compatibility fragment layout, whose root is a LinearLayout. Callers either inflate the
 * layout, which then calls bind on the new root, or call bind directly on a view they already
 * have. bind resolves every child view or throws, so a constructed binding never holds a null
 * view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdCompatibilityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton closeButton;

  public final RecyclerView resultsList;

  public final TextView disclaimer;

  public final TextView title;

  public AdCompatibilityBinding(LinearLayout rootView,
      ImageButton closeButton, RecyclerView resultsList,
      TextView disclaimer, TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.resultsList = resultsList;
    this.disclaimer = disclaimer;
    this.title = title;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static AdCompatibilityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdCompatibilityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(Layouts.fragment_adcompatibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdCompatibilityBinding bind(View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // Lookups run in field order and each assigns id first, so after a break id holds the first
    // missing view; a layout lacking only the disclaimer reports textview_disclaimer.
    missingId: {
      id = Ids.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Ids.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = Ids.textview_disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = Ids.textview_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new AdCompatibilityBinding((LinearLayout) rootView, closeButton, resultsList,
          disclaimer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
