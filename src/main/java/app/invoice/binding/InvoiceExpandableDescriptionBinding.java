/*
 * Holds typed references to the views of the expandable description layout, so callers can reach
 * each child without looking it up themselves. A caller either calls inflate, which builds the
 * layout from its resource and passes the new root to bind, or calls bind directly on a root it
 * already has. bind finds the eight required children under that root and hands them, with the
 * root, to the constructor. If any child is absent it throws instead of returning a partly filled
 * object. getRoot returns the ConstraintLayout that contains every other view.
 */
package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import invoice.R;

public final class InvoiceExpandableDescriptionBinding implements ViewBinding {

  @NonNull public final TextView description1;

  @NonNull public final TextView description2;

  @NonNull public final TextView description3;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together with one call.
   */
  @NonNull public final Group expandedViews;

  @NonNull public final ImageView image;

  @NonNull public final TextView readLess;

  @NonNull public final TextView readMore;

  /**
   * The view passed to bind, cast to ConstraintLayout; every other field is found among its
   * descendants.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView title;

  public InvoiceExpandableDescriptionBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView description1,
      @NonNull TextView description2,
      @NonNull TextView description3,
      @NonNull Group expandedViews,
      @NonNull ImageView image,
      @NonNull TextView readLess,
      @NonNull TextView readMore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.expandedViews = expandedViews;
    this.image = image;
    this.readLess = readLess;
    this.readMore = readMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceExpandableDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the view afterwards. The result is
    // therefore always the inflated layout itself, not the parent, while a non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.invoice_expandable_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so an inflated layout that lacks a required id fails here in the
    // same way as a root bound directly.
    return bind(root);
  }

  @NonNull
  public static InvoiceExpandableDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The views are checked in the order written below. For example, if both desc2 and title are
    // absent, the block is left at desc2, and only desc2 appears in the message.
    missingId: {
      id = R.id.desc1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.expandedViews;
      Group expandedViews = ViewBindings.findChildViewById(rootView, id);
      if (expandedViews == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.readLess;
      TextView readLess = ViewBindings.findChildViewById(rootView, id);
      if (readLess == null) {
        break missingId;
      }

      id = R.id.readMore;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new InvoiceExpandableDescriptionBinding((ConstraintLayout) rootView, description1,
          description2, description3, expandedViews, image, readLess, readMore, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // text names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
