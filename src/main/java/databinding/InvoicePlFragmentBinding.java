/*
 * Gives typed access to every control of the invoice data form. These are a loading bar, a type
 * radio group with its private and business buttons, a checkbox, a country spinner and a nested
 * summary block. Name, nip, street, postal code and city fields each come paired with their input
 * layout, and there is a save button. inflate builds the tree from R.layout.invoice_pl_fragment
 * and calls bind; bind resolves each id in a fixed order under the ConstraintLayout root and
 * throws on the first one missing. The summary's container is found here and then bound by
 * InvoiceSummaryBinding.bind, so that nested block must be complete as well.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;
import com.norravia.ui.view.OlxTextInputLayout;

/* View binding of layout/invoice_pl_fragment.xml (the invoice data form of the pay screen), as the view binding compiler writes it. */
public final class InvoicePlFragmentBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout, the type bind casts the root to.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ProgressBar invoiceLoading;

  @NonNull public final LinearLayout invoiceContentContainer;

  /**
   * Resolved from the root independently of privateRadioButton and businessRadioButton; bind does
   * not check that the buttons sit inside this group.
   */
  @NonNull public final RadioGroup invoiceTypeRadioGroup;

  @NonNull public final RadioButton privateRadioButton;

  @NonNull public final RadioButton businessRadioButton;

  @NonNull public final CheckBox invoiceCheckbox;

  @NonNull public final TextView countryLabel;

  @NonNull public final Spinner countryChooser;

  /**
   * A nested binding rather than a view: it carries the summary's own fields, and its getRoot is
   * the view found under R.id.invoiceSummary.
   */
  @NonNull public final InvoiceSummaryBinding invoiceSummary;

  @NonNull public final LinearLayout invoiceFormGroup;

  @NonNull public final TextView nameLabel;

  /**
   * Each text field comes as a layout and an input looked up separately, so both ids must be
   * present; the input is not derived from the layout.
   */
  @NonNull public final OlxTextInputLayout nameLayout;

  @NonNull public final EditText nameInput;

  @NonNull public final TextView nipLabel;

  @NonNull public final OlxTextInputLayout nipLayout;

  @NonNull public final EditText nipInput;

  @NonNull public final OlxTextInputLayout streetLayout;

  @NonNull public final EditText streetInput;

  @NonNull public final OlxTextInputLayout postalCodeLayout;

  @NonNull public final EditText postalCodeInput;

  @NonNull public final OlxTextInputLayout cityLayout;

  @NonNull public final EditText cityInput;

  @NonNull public final Button saveButton;

  /**
   * Private, so bind is the only way to build one, and every field arrives non-null after its
   * check.
   */
  private InvoicePlFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar invoiceLoading, @NonNull LinearLayout invoiceContentContainer, @NonNull RadioGroup invoiceTypeRadioGroup, @NonNull RadioButton privateRadioButton, @NonNull RadioButton businessRadioButton, @NonNull CheckBox invoiceCheckbox, @NonNull TextView countryLabel, @NonNull Spinner countryChooser, @NonNull InvoiceSummaryBinding invoiceSummary, @NonNull LinearLayout invoiceFormGroup, @NonNull TextView nameLabel, @NonNull OlxTextInputLayout nameLayout, @NonNull EditText nameInput, @NonNull TextView nipLabel, @NonNull OlxTextInputLayout nipLayout, @NonNull EditText nipInput, @NonNull OlxTextInputLayout streetLayout, @NonNull EditText streetInput, @NonNull OlxTextInputLayout postalCodeLayout, @NonNull EditText postalCodeInput, @NonNull OlxTextInputLayout cityLayout, @NonNull EditText cityInput, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.invoiceLoading = invoiceLoading;
    this.invoiceContentContainer = invoiceContentContainer;
    this.invoiceTypeRadioGroup = invoiceTypeRadioGroup;
    this.privateRadioButton = privateRadioButton;
    this.businessRadioButton = businessRadioButton;
    this.invoiceCheckbox = invoiceCheckbox;
    this.countryLabel = countryLabel;
    this.countryChooser = countryChooser;
    this.invoiceSummary = invoiceSummary;
    this.invoiceFormGroup = invoiceFormGroup;
    this.nameLabel = nameLabel;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.nipLabel = nipLabel;
    this.nipLayout = nipLayout;
    this.nipInput = nipInput;
    this.streetLayout = streetLayout;
    this.streetInput = streetInput;
    this.postalCodeLayout = postalCodeLayout;
    this.postalCodeInput = postalCodeInput;
    this.cityLayout = cityLayout;
    this.cityInput = cityInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicePlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicePlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the form's
    // own root for bind; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.invoice_pl_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicePlFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so any failure message reports the view that was not
    // found, resolved to its resource name.
    int id;
    id = R.id.invoiceLoading;
    // Lookups go in field order, so when several views are missing, the first in this order,
    // starting with invoiceLoading, is the one reported.
    ProgressBar invoiceLoading = ViewBindings.findChildViewById(rootView, id);
    if (invoiceLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.invoiceContentContainer;
    LinearLayout invoiceContentContainer = ViewBindings.findChildViewById(rootView, id);
    if (invoiceContentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.invoiceTypeRadioGroup;
    RadioGroup invoiceTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
    if (invoiceTypeRadioGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.privateRadioButton;
    RadioButton privateRadioButton = ViewBindings.findChildViewById(rootView, id);
    if (privateRadioButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.businessRadioButton;
    RadioButton businessRadioButton = ViewBindings.findChildViewById(rootView, id);
    if (businessRadioButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.invoiceCheckbox;
    CheckBox invoiceCheckbox = ViewBindings.findChildViewById(rootView, id);
    if (invoiceCheckbox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.countryLabel;
    TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
    if (countryLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.countryChooser;
    Spinner countryChooser = ViewBindings.findChildViewById(rootView, id);
    if (countryChooser == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.invoiceSummary;
    // Found as a plain View because its type is decided by the summary layout; the null check here
    // covers only the container id, not its children.
    View invoiceSummaryView = ViewBindings.findChildViewById(rootView, id);
    if (invoiceSummaryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Binds the summary within its own subtree, so ids such as content and name resolve below this
    // view and not elsewhere in the form. A missing child throws from InvoiceSummaryBinding.bind
    // with that child's name, and a container that is not a LinearLayout fails its cast.
    InvoiceSummaryBinding invoiceSummary = InvoiceSummaryBinding.bind(invoiceSummaryView);
    id = R.id.invoiceFormGroup;
    LinearLayout invoiceFormGroup = ViewBindings.findChildViewById(rootView, id);
    if (invoiceFormGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nameLabel;
    TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
    if (nameLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nameLayout;
    // Fetched separately from nameInput below; bind does not check that the input sits inside this
    // layout.
    OlxTextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
    if (nameLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nameInput;
    EditText nameInput = ViewBindings.findChildViewById(rootView, id);
    if (nameInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // nipLabel, nipLayout and nipInput follow the same label, layout and input order as the name
    // field, and all three are required.
    id = R.id.nipLabel;
    TextView nipLabel = ViewBindings.findChildViewById(rootView, id);
    if (nipLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nipLayout;
    OlxTextInputLayout nipLayout = ViewBindings.findChildViewById(rootView, id);
    if (nipLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.nipInput;
    EditText nipInput = ViewBindings.findChildViewById(rootView, id);
    if (nipInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Street, postal code and city come as layout and input pairs; this binding holds no label
    // view for them.
    id = R.id.streetLayout;
    OlxTextInputLayout streetLayout = ViewBindings.findChildViewById(rootView, id);
    if (streetLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.streetInput;
    EditText streetInput = ViewBindings.findChildViewById(rootView, id);
    if (streetInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.postalCodeLayout;
    OlxTextInputLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
    if (postalCodeLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.postalCodeInput;
    EditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
    if (postalCodeInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.cityLayout;
    OlxTextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
    if (cityLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.cityInput;
    EditText cityInput = ViewBindings.findChildViewById(rootView, id);
    if (cityInput == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.saveButton;
    // Looked up last, so a form missing several views never reports the save button while an
    // earlier one is absent.
    Button saveButton = ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Arguments follow the constructor's parameter order exactly; fields of the same type, such as
    // nameInput and nipInput, would swap silently if reordered here. The cast requires a
    // ConstraintLayout root.
    return new InvoicePlFragmentBinding((ConstraintLayout) rootView, invoiceLoading, invoiceContentContainer, invoiceTypeRadioGroup, privateRadioButton, businessRadioButton, invoiceCheckbox, countryLabel, countryChooser, invoiceSummary, invoiceFormGroup, nameLabel, nameLayout, nameInput, nipLabel, nipLayout, nipInput, streetLayout, streetInput, postalCodeLayout, postalCodeInput, cityLayout, cityInput, saveButton);
  }
}
