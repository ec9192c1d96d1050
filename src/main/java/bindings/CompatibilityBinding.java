/*
 * Binds the compatibility layout, a ConstraintLayout whose only looked-up child is the
 * compatibility button. inflate creates the layout and delegates to bind, which either returns a
 * binding or throws naming the missing view. Only the three-argument inflate exists here.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompatibilityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton compatibilityButton;

  public final ConstraintLayout layout;

  public CompatibilityBinding(ConstraintLayout rootView,
      MaterialButton compatibilityButton, ConstraintLayout layout) {
    this.rootView = rootView;
    this.compatibilityButton = compatibilityButton;
    this.layout = layout;
  }

  public static CompatibilityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the view is attached below only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(Layouts.compatibility_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, the labeled block exits only when compatibility_button is
   * absent, and id then names it in the exception.
   */
  public static CompatibilityBinding bind(View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = Ids.compatibility_button;
      MaterialButton compatibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityButton == null) {
        break missingId;
      }

      // The root itself serves as the layout field, so rootView and layout always refer to the
      // same ConstraintLayout; the cast throws ClassCastException for any other root type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new CompatibilityBinding(layout, compatibilityButton, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
