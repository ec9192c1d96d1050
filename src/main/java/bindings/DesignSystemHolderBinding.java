/*
 * Gives typed access to the element text and the two image views, next button and selected logo,
 * of the design-system holder layout, rooted at a ConstraintLayout. inflate builds the layout with
 * an optional parent and hands the root to bind. bind looks up the three children in turn and
 * either constructs the binding or throws naming the first one not found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DesignSystemHolderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView elementText;

  public final ImageView itemNextButton;

  public final ImageView itemSelectedLogo;

  public DesignSystemHolderBinding(ConstraintLayout rootView,
      TextView elementText, ImageView itemNextButton,
      ImageView itemSelectedLogo) {
    this.rootView = rootView;
    this.elementText = elementText;
    this.itemNextButton = itemNextButton;
    this.itemSelectedLogo = itemSelectedLogo;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists; passing a null parent with attachToParent false inflates the
   * layout detached.
   */
  public static DesignSystemHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params resolve; attaching waits for the addView below.
    View root = inflater.inflate(Layouts.design_system_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a view inflated elsewhere, provided its root is a ConstraintLayout and its
   * subtree contains all three ids.
   */
  public static DesignSystemHolderBinding bind(View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // If element_text and item_next_button are found but item_selected_logo is not, id ends as
    // item_selected_logo and the exception names that resource.
    missingId: {
      id = Ids.element_text;
      TextView elementText = ViewBindings.findChildViewById(rootView, id);
      if (elementText == null) {
        break missingId;
      }

      id = Ids.item_next_button;
      ImageView itemNextButton = ViewBindings.findChildViewById(rootView, id);
      if (itemNextButton == null) {
        break missingId;
      }

      id = Ids.item_selected_logo;
      ImageView itemSelectedLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedLogo == null) {
        break missingId;
      }

      return new DesignSystemHolderBinding((ConstraintLayout) rootView, elementText, itemNextButton,
          itemSelectedLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
