/*
 * Binds the pay screen's invoice section layout to typed fields. Both inflate overloads build the
 * view tree and end in bind. bind looks up each required child by ID, hands them to the private
 * constructor, and getRoot returns the outer FrameLayout. If any of the four children is missing,
 * bind throws a NullPointerException naming the first ID not found, checked in the order
 * container, typeText, detailsText, editButton. All fields are final and set once, so a binding
 * stays tied to the single view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/pay_invoice_section.xml (the pay screen's saved invoice data), as the view binding compiler writes it. */
public final class PayInvoiceSectionBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout container;

  @NonNull public final TextView typeText;

  @NonNull public final TextView detailsText;

  @NonNull public final Button editButton;

  private PayInvoiceSectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull TextView typeText, @NonNull TextView detailsText, @NonNull Button editButton) {
    this.rootView = rootView;
    this.container = container;
    this.typeText = typeText;
    this.detailsText = detailsText;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayInvoiceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is attached nowhere and gets no layout params from its XML
    // layout_ attributes until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayInvoiceSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the returned view is the section root, not the parent; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.pay_invoice_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayInvoiceSectionBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the exception message names exactly the view that was
    // missing.
    int id;
    id = R.id.container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.typeText;
    TextView typeText = ViewBindings.findChildViewById(rootView, id);
    if (typeText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.detailsText;
    TextView detailsText = ViewBindings.findChildViewById(rootView, id);
    if (detailsText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.editButton;
    Button editButton = ViewBindings.findChildViewById(rootView, id);
    if (editButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the layout's root to be a FrameLayout; a view of any other type passed to
    // bind throws ClassCastException here.
    return new PayInvoiceSectionBinding((FrameLayout) rootView, container, typeText, detailsText, editButton);
  }
}
