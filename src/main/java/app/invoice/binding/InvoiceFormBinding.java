/*
 * Gives typed access to the views of the invoice form: text inputs, each with a matching layout
 * field and title, as well as spinners, two radio buttons and a segmented radio group, Groups, a
 * button, a progress view and a ComposeView. Instances are created here only through bind. It
 * takes the form's root view, looks up forty-four required descendants by id, and passes them to
 * the constructor, which stores each in a public final field. A missing view stops construction
 * with an exception naming its id, so an existing binding has every field set. getRoot returns the
 * ConstraintLayout root.
 */
package app.invoice.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.norravia.ui.view.OlxSegmentedRadioGroup;
import com.norravia.ui.view.OlxTextInputEditText;
import com.norravia.ui.view.OlxTextInputLayout;

import invoice.R;

public final class InvoiceFormBinding implements ViewBinding {

  /**
   * Most inputs come as a trio: an edit field like this one, a layout field, and a TextView title.
   * Each member of the trio is found under its own id, so adding an input means adding a field, a
   * constructor parameter and a lookup for each part.
   */
  @NonNull public final OlxTextInputEditText address;

  /**
   * Layout counterpart of address, found under the separate id invoiceAddressLayout.
   */
  @NonNull public final OlxTextInputLayout addressLayout;

  @NonNull public final TextView addressTitle;

  /**
   * Group of views tied to the business option. Changing the Group's visibility applies to all of
   * its referenced views together.
   */
  @NonNull public final Group businessGroup;

  /**
   * One of the two RadioButton fields. privateType is the other, and typeSelector holds the
   * segmented radio group.
   */
  @NonNull public final RadioButton businessType;

  @NonNull public final OlxTextInputEditText companyName;

  @NonNull public final OlxTextInputLayout companyNameLayout;

  /**
   * Spinner found under invoiceCompanyNamePrefix. It is checked after the company name input and
   * its layout.
   */
  @NonNull public final Spinner companyNamePrefix;

  @NonNull public final TextView companyNameTitle;

  /**
   * Found under the id _invoiceContentContainer. contentGroup is found under
   * invoiceContentContainer, and the two ids differ only by the leading underscore. Each lookup
   * casts its result to the declared type, so if the two ids were swapped, bind would fail with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull public final ConstraintLayout contentContainer;

  /**
   * A Group, not a layout. It comes from the id without the underscore.
   */
  @NonNull public final Group contentGroup;

  @NonNull public final OlxTextInputEditText email;

  @NonNull public final OlxTextInputLayout emailLayout;

  @NonNull public final TextView emailTitle;

  @NonNull public final OlxTextInputEditText firstName;

  @NonNull public final OlxTextInputLayout firstNameLayout;

  @NonNull public final TextView firstNameTitle;

  @NonNull public final TextView header;

  @NonNull public final OlxTextInputEditText lastName;

  @NonNull public final OlxTextInputLayout lastNameLayout;

  @NonNull public final TextView lastNameTitle;

  @NonNull public final TextView legalInfo;

  /**
   * Progress view found under invoiceLoading. Like every other field, it is required, so a layout
   * without it cannot be bound.
   */
  @NonNull public final OlxIndefiniteProgressBar loading;

  @NonNull public final OlxTextInputEditText location;

  @NonNull public final OlxTextInputLayout locationLayout;

  @NonNull public final TextView locationTitle;

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final OlxTextInputEditText phone;

  @NonNull public final OlxTextInputLayout phoneLayout;

  @NonNull public final TextView phoneTitle;

  @NonNull public final RadioButton privateType;

  @NonNull public final OlxTextInputEditText registrationNo;

  @NonNull public final OlxTextInputLayout registrationNoLayout;

  /**
   * This spinner and the two registrationNoPrefix spinners all belong to the registration number
   * input and share the Spinner type. Their order in the lookups and the constructor must stay
   * matched.
   */
  @NonNull public final Spinner registrationNoPostfix;

  @NonNull public final Spinner registrationNoPrefix1;

  @NonNull public final Spinner registrationNoPrefix2;

  @NonNull public final TextView registrationNoTitle;

  /**
   * A plain Button, unlike the text-input fields, which use the custom input view types.
   */
  @NonNull public final Button submitButton;

  @NonNull public final OlxSegmentedRadioGroup typeSelector;

  @NonNull public final TextView typeSelectorTitle;

  @NonNull public final OlxTextInputEditText vatNo;

  @NonNull public final OlxTextInputLayout vatNoLayout;

  @NonNull public final Spinner vatNoPrefix;

  @NonNull public final TextView vatNoTitle;

  /**
   * A ComposeView, which hosts Compose content inside this view layout. It is found under
   * warningBanner, the only id here without an invoice prefix.
   */
  @NonNull public final ComposeView warningBanner;

  /**
   * Parameter order differs from field order. The root comes first, then the twelve views found
   * under underscore-prefixed ids, then the rest in id order. bind passes arguments by position,
   * and many parameters share a type such as TextView or the custom edit type. A swapped argument
   * therefore still compiles and silently stores the wrong view in a field.
   */
  public InvoiceFormBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView companyNameTitle,
      @NonNull ConstraintLayout contentContainer,
      @NonNull TextView emailTitle,
      @NonNull TextView firstNameTitle,
      @NonNull TextView header,
      @NonNull TextView lastNameTitle,
      @NonNull TextView legalInfo,
      @NonNull TextView locationTitle,
      @NonNull TextView phoneTitle,
      @NonNull TextView registrationNoTitle,
      @NonNull TextView typeSelectorTitle,
      @NonNull TextView vatNoTitle,
      @NonNull OlxTextInputEditText address,
      @NonNull OlxTextInputLayout addressLayout,
      @NonNull TextView addressTitle,
      @NonNull Group businessGroup,
      @NonNull RadioButton businessType,
      @NonNull OlxTextInputEditText companyName,
      @NonNull OlxTextInputLayout companyNameLayout,
      @NonNull Spinner companyNamePrefix,
      @NonNull Group contentGroup,
      @NonNull OlxTextInputEditText email,
      @NonNull OlxTextInputLayout emailLayout,
      @NonNull OlxTextInputEditText firstName,
      @NonNull OlxTextInputLayout firstNameLayout,
      @NonNull OlxTextInputEditText lastName,
      @NonNull OlxTextInputLayout lastNameLayout,
      @NonNull OlxIndefiniteProgressBar loading,
      @NonNull OlxTextInputEditText location,
      @NonNull OlxTextInputLayout locationLayout,
      @NonNull OlxTextInputEditText phone,
      @NonNull OlxTextInputLayout phoneLayout,
      @NonNull RadioButton privateType,
      @NonNull OlxTextInputEditText registrationNo,
      @NonNull OlxTextInputLayout registrationNoLayout,
      @NonNull Spinner registrationNoPostfix,
      @NonNull Spinner registrationNoPrefix1,
      @NonNull Spinner registrationNoPrefix2,
      @NonNull Button submitButton,
      @NonNull OlxSegmentedRadioGroup typeSelector,
      @NonNull OlxTextInputEditText vatNo,
      @NonNull OlxTextInputLayout vatNoLayout,
      @NonNull Spinner vatNoPrefix,
      @NonNull ComposeView warningBanner) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.addressTitle = addressTitle;
    this.businessGroup = businessGroup;
    this.businessType = businessType;
    this.companyName = companyName;
    this.companyNameLayout = companyNameLayout;
    this.companyNamePrefix = companyNamePrefix;
    this.companyNameTitle = companyNameTitle;
    this.contentContainer = contentContainer;
    this.contentGroup = contentGroup;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.firstNameTitle = firstNameTitle;
    this.header = header;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.lastNameTitle = lastNameTitle;
    this.legalInfo = legalInfo;
    this.loading = loading;
    this.location = location;
    this.locationLayout = locationLayout;
    this.locationTitle = locationTitle;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.phoneTitle = phoneTitle;
    this.privateType = privateType;
    this.registrationNo = registrationNo;
    this.registrationNoLayout = registrationNoLayout;
    this.registrationNoPostfix = registrationNoPostfix;
    this.registrationNoPrefix1 = registrationNoPrefix1;
    this.registrationNoPrefix2 = registrationNoPrefix2;
    this.registrationNoTitle = registrationNoTitle;
    this.submitButton = submitButton;
    this.typeSelector = typeSelector;
    this.typeSelectorTitle = typeSelectorTitle;
    this.vatNo = vatNo;
    this.vatNoLayout = vatNoLayout;
    this.vatNoPrefix = vatNoPrefix;
    this.vatNoTitle = vatNoTitle;
    this.warningBanner = warningBanner;
  }

  /**
   * Returns the same root that bind received, so callers can add it to a container or hand it to a
   * host.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ViewGroup that contains every id below. findChildViewById searches only the
   * root's descendants, not the root itself, and returns null when the root is not a ViewGroup, so
   * such a root fails at the first lookup.
   */
  @NonNull
  public static InvoiceFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first twelve lookups use ids with a leading underscore, ordered by name. Their results
      // fill the constructor's leading parameters in the same order.
      id = R.id._invoiceCompanyNameTitle;
      TextView companyNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyNameTitle == null) {
        break missingId;
      }

      // The only lookup in this underscore group that is not a TextView. It is cast to
      // ConstraintLayout.
      id = R.id._invoiceContentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id._invoiceEmailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id._invoiceFirstNameTitle;
      TextView firstNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTitle == null) {
        break missingId;
      }

      id = R.id._invoiceHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id._invoiceLastNameTitle;
      TextView lastNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTitle == null) {
        break missingId;
      }

      id = R.id._invoiceLegalInfo;
      TextView legalInfo = ViewBindings.findChildViewById(rootView, id);
      if (legalInfo == null) {
        break missingId;
      }

      id = R.id._invoiceLocationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      id = R.id._invoicePhoneTitle;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      // Compare invoiceAddressTitle further down: it has no underscore, so the address title is
      // checked among the later lookups, not here.
      id = R.id._invoiceRegistrationNoTitle;
      TextView registrationNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (registrationNoTitle == null) {
        break missingId;
      }

      id = R.id._invoiceTypeSelectorTitle;
      TextView typeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectorTitle == null) {
        break missingId;
      }

      id = R.id._invoiceVatNoTitle;
      TextView vatNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (vatNoTitle == null) {
        break missingId;
      }

      // From here the lookups follow the unprefixed ids in name order, which matches the
      // constructor's later parameters. Because the underscore ids are checked first, a layout
      // missing both _invoiceHeader and invoiceEmail reports _invoiceHeader.
      id = R.id.invoiceAddress;
      OlxTextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.invoiceAddressLayout;
      OlxTextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.invoiceAddressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      // The lookup casts to Group, so this id must be on a ConstraintLayout Group in the layout.
      id = R.id.invoiceBusinessGroup;
      Group businessGroup = ViewBindings.findChildViewById(rootView, id);
      if (businessGroup == null) {
        break missingId;
      }

      id = R.id.invoiceBusinessType;
      RadioButton businessType = ViewBindings.findChildViewById(rootView, id);
      if (businessType == null) {
        break missingId;
      }

      id = R.id.invoiceCompanyName;
      OlxTextInputEditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.invoiceCompanyNameLayout;
      OlxTextInputLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.invoiceCompanyNamePrefix;
      Spinner companyNamePrefix = ViewBindings.findChildViewById(rootView, id);
      if (companyNamePrefix == null) {
        break missingId;
      }

      // The id here is invoiceContentContainer, but the result is a Group stored as contentGroup.
      // The ConstraintLayout stored as contentContainer came from _invoiceContentContainer above.
      id = R.id.invoiceContentContainer;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.invoiceEmail;
      OlxTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.invoiceEmailLayout;
      OlxTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.invoiceFirstName;
      OlxTextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.invoiceFirstNameLayout;
      OlxTextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.invoiceLastName;
      OlxTextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.invoiceLastNameLayout;
      OlxTextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      // The lookup casts the found view to the custom progress type, so a different view under
      // this id fails with a ClassCastException.
      id = R.id.invoiceLoading;
      OlxIndefiniteProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.invoiceLocation;
      OlxTextInputEditText location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.invoiceLocationLayout;
      OlxTextInputLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.invoicePhone;
      OlxTextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.invoicePhoneLayout;
      OlxTextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.invoicePrivateType;
      RadioButton privateType = ViewBindings.findChildViewById(rootView, id);
      if (privateType == null) {
        break missingId;
      }

      id = R.id.invoiceRegistrationNo;
      OlxTextInputEditText registrationNo = ViewBindings.findChildViewById(rootView, id);
      if (registrationNo == null) {
        break missingId;
      }

      id = R.id.invoiceRegistrationNoLayout;
      OlxTextInputLayout registrationNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationNoLayout == null) {
        break missingId;
      }

      // The three registration spinners are checked in name order: Postfix, Prefix1, then Prefix2.
      // The constructor takes them in that same order.
      id = R.id.invoiceRegistrationNoPostfix;
      Spinner registrationNoPostfix = ViewBindings.findChildViewById(rootView, id);
      if (registrationNoPostfix == null) {
        break missingId;
      }

      id = R.id.invoiceRegistrationNoPrefix1;
      Spinner registrationNoPrefix1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationNoPrefix1 == null) {
        break missingId;
      }

      id = R.id.invoiceRegistrationNoPrefix2;
      Spinner registrationNoPrefix2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationNoPrefix2 == null) {
        break missingId;
      }

      id = R.id.invoiceSubmitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The segmented radio group is found under its own id. bind checks it separately from the
      // two RadioButtons.
      id = R.id.invoiceTypeSelector;
      OlxSegmentedRadioGroup typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      id = R.id.invoiceVatNo;
      OlxTextInputEditText vatNo = ViewBindings.findChildViewById(rootView, id);
      if (vatNo == null) {
        break missingId;
      }

      id = R.id.invoiceVatNoLayout;
      OlxTextInputLayout vatNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatNoLayout == null) {
        break missingId;
      }

      id = R.id.invoiceVatNoPrefix;
      Spinner vatNoPrefix = ViewBindings.findChildViewById(rootView, id);
      if (vatNoPrefix == null) {
        break missingId;
      }

      // The last check. Reaching the return below means all forty-four lookups found a view.
      id = R.id.warningBanner;
      ComposeView warningBanner = ViewBindings.findChildViewById(rootView, id);
      if (warningBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
      // follow the constructor's order, not the lookup comments or the field order.
      return new InvoiceFormBinding((ConstraintLayout) rootView, companyNameTitle, contentContainer,
          emailTitle, firstNameTitle, header, lastNameTitle, legalInfo, locationTitle, phoneTitle,
          registrationNoTitle, typeSelectorTitle, vatNoTitle, address, addressLayout, addressTitle,
          businessGroup, businessType, companyName, companyNameLayout, companyNamePrefix,
          contentGroup, email, emailLayout, firstName, firstNameLayout, lastName, lastNameLayout,
          loading, location, locationLayout, phone, phoneLayout, privateType, registrationNo,
          registrationNoLayout, registrationNoPostfix, registrationNoPrefix1, registrationNoPrefix2,
          submitButton, typeSelector, vatNo, vatNoLayout, vatNoPrefix, warningBanner);
    }
    // getResourceName gives the full package:type/entry name of the id that was not found, so the
    // message points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
