/*
 * Wraps the saved invoice data block: a content layout, name and nip texts with their titles,
 * street, postal code, city and country texts, and an edit button, all under a LinearLayout root.
 * It can inflate R.layout.invoice_pl_summary itself or bind an existing tree.
 * InvoicePlFragmentBinding takes the second route, passing the view found under
 * R.id.invoiceSummary. bind resolves ten ids in order and stops at the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/invoice_pl_summary.xml (the saved invoice data), as the view binding compiler writes it. */
public final class InvoiceSummaryBinding implements ViewBinding {
  /**
   * The root is a LinearLayout separate from content below, which is searched among its
   * descendants; getRoot returns this outer one.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout content;

  @NonNull public final TextView nameTitle;

  @NonNull public final TextView name;

  @NonNull public final TextView street;

  @NonNull public final TextView postalCode;

  @NonNull public final TextView city;

  @NonNull public final TextView country;

  @NonNull public final TextView nipTitle;

  @NonNull public final TextView nip;

  @NonNull public final Button editButton;

  /**
   * Private, reached only from bind, which supplies each view after its null check.
   */
  private InvoiceSummaryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull TextView nameTitle, @NonNull TextView name, @NonNull TextView street, @NonNull TextView postalCode, @NonNull TextView city, @NonNull TextView country, @NonNull TextView nipTitle, @NonNull TextView nip, @NonNull Button editButton) {
    this.rootView = rootView;
    this.content = content;
    this.nameTitle = nameTitle;
    this.name = name;
    this.street = street;
    this.postalCode = postalCode;
    this.city = city;
    this.country = country;
    this.nipTitle = nipTitle;
    this.nip = nip;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the summary's own root even when a parent is given, because attachToRoot is false;
    // the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.invoice_pl_summary, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the message names the missing view; a block without an edit
    // button, for example, reports the editButton resource name.
    int id;
    id = R.id.content;
    // Searches only under rootView, so when this binding is nested, the ids content and name
    // resolve inside the summary block rather than to same-named views elsewhere on the screen.
    LinearLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nameTitle;
    TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
    if (nameTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.street;
    TextView street = ViewBindings.findChildViewById(rootView, id);
    if (street == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.postalCode;
    TextView postalCode = ViewBindings.findChildViewById(rootView, id);
    if (postalCode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.city;
    TextView city = ViewBindings.findChildViewById(rootView, id);
    if (city == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.country;
    TextView country = ViewBindings.findChildViewById(rootView, id);
    if (country == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nipTitle;
    TextView nipTitle = ViewBindings.findChildViewById(rootView, id);
    if (nipTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nip;
    TextView nip = ViewBindings.findChildViewById(rootView, id);
    if (nip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.editButton;
    Button editButton = ViewBindings.findChildViewById(rootView, id);
    if (editButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast makes a LinearLayout root a precondition; a root of another type throws
    // ClassCastException here, after all ten lookups have succeeded.
    return new InvoiceSummaryBinding((LinearLayout) rootView, content, nameTitle, name, street, postalCode, city, country, nipTitle, nip, editButton);
  }
}
