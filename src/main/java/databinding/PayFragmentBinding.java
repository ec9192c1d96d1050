/*
 * Holds typed references to the pay screen under a FrameLayout root. A loading bar sits over a
 * scroll view holding the ad title, the product and payment method containers, three nested
 * section bindings and a pay-the-rest group. Below them come an invoice form frame, a disclaimer
 * checkbox, a warning label and the pay button. inflate builds it from R.layout.pay_fragment and
 * calls bind. bind resolves each id in field order and throws on the first one absent. The views
 * found under pointsSection, qiwiSection and invoiceSection go to the bind method of their own
 * binding classes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/pay_fragment.xml (the pay screen), as the view binding compiler writes it. */
public final class PayFragmentBinding implements ViewBinding {
  /**
   * getRoot returns it as FrameLayout, matching the cast in bind.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ProgressBar loading;

  /**
   * Resolved separately from contentContainer; bind does not check that the container sits inside
   * it.
   */
  @NonNull public final ScrollView scrollView;

  @NonNull public final LinearLayout contentContainer;

  @NonNull public final TextView payAdTitle;

  @NonNull public final LinearLayout productsContainer;

  @NonNull public final LinearLayout pickPaymentMethodContainer;

  /**
   * A nested binding, not a view, built from the subtree found under R.id.pointsSection.
   */
  @NonNull public final PayPointsSectionBinding pointsSection;

  @NonNull public final LinearLayout payTheRestGroup;

  @NonNull public final TextView payTheRestText;

  @NonNull public final LinearLayout payTheRestContainer;

  @NonNull public final PayQiwiSectionBinding qiwiSection;

  @NonNull public final PayInvoiceSectionBinding invoiceSection;

  /**
   * A plain FrameLayout rather than a nested binding, so whatever fills it is not resolved here.
   */
  @NonNull public final FrameLayout invoiceForm;

  @NonNull public final CheckBox paymentDisclaimer;

  @NonNull public final TextView warningInfoLabel;

  @NonNull public final Button payButton;

  /**
   * Private, so instances come only from bind, after every lookup has passed.
   */
  private PayFragmentBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading, @NonNull ScrollView scrollView, @NonNull LinearLayout contentContainer, @NonNull TextView payAdTitle, @NonNull LinearLayout productsContainer, @NonNull LinearLayout pickPaymentMethodContainer, @NonNull PayPointsSectionBinding pointsSection, @NonNull LinearLayout payTheRestGroup, @NonNull TextView payTheRestText, @NonNull LinearLayout payTheRestContainer, @NonNull PayQiwiSectionBinding qiwiSection, @NonNull PayInvoiceSectionBinding invoiceSection, @NonNull FrameLayout invoiceForm, @NonNull CheckBox paymentDisclaimer, @NonNull TextView warningInfoLabel, @NonNull Button payButton) {
    this.rootView = rootView;
    this.loading = loading;
    this.scrollView = scrollView;
    this.contentContainer = contentContainer;
    this.payAdTitle = payAdTitle;
    this.productsContainer = productsContainer;
    this.pickPaymentMethodContainer = pickPaymentMethodContainer;
    this.pointsSection = pointsSection;
    this.payTheRestGroup = payTheRestGroup;
    this.payTheRestText = payTheRestText;
    this.payTheRestContainer = payTheRestContainer;
    this.qiwiSection = qiwiSection;
    this.invoiceSection = invoiceSection;
    this.invoiceForm = invoiceForm;
    this.paymentDisclaimer = paymentDisclaimer;
    this.warningInfoLabel = warningInfoLabel;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the screen's own FrameLayout, which bind
    // needs; attaching happens below.
    View root = inflater.inflate(R.layout.pay_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayFragmentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so each failure message names the view that was missing
    // rather than an earlier one.
    int id;
    id = R.id.loading;
    ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.scrollView;
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.contentContainer;
    LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
    if (contentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.payAdTitle;
    TextView payAdTitle = ViewBindings.findChildViewById(rootView, id);
    if (payAdTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.productsContainer;
    LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
    if (productsContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pickPaymentMethodContainer;
    LinearLayout pickPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
    if (pickPaymentMethodContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pointsSection;
    // Fetched as a plain View because the section's own binding decides its type; this check
    // covers only the section container.
    View pointsSectionView = ViewBindings.findChildViewById(rootView, id);
    if (pointsSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Called before payTheRestGroup is looked up, so anything this call throws ends bind ahead of
    // the remaining lookups.
    PayPointsSectionBinding pointsSection = PayPointsSectionBinding.bind(pointsSectionView);
    id = R.id.payTheRestGroup;
    LinearLayout payTheRestGroup = ViewBindings.findChildViewById(rootView, id);
    if (payTheRestGroup == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.payTheRestText;
    TextView payTheRestText = ViewBindings.findChildViewById(rootView, id);
    if (payTheRestText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.payTheRestContainer;
    LinearLayout payTheRestContainer = ViewBindings.findChildViewById(rootView, id);
    if (payTheRestContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.qiwiSection;
    // Same two-step pattern as pointsSection: the container must exist here, and then
    // PayQiwiSectionBinding.bind works within it.
    View qiwiSectionView = ViewBindings.findChildViewById(rootView, id);
    if (qiwiSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    PayQiwiSectionBinding qiwiSection = PayQiwiSectionBinding.bind(qiwiSectionView);
    id = R.id.invoiceSection;
    // invoiceSection is a nested binding while invoiceForm below is a bare frame; both ids must be
    // present.
    View invoiceSectionView = ViewBindings.findChildViewById(rootView, id);
    if (invoiceSectionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    PayInvoiceSectionBinding invoiceSection = PayInvoiceSectionBinding.bind(invoiceSectionView);
    id = R.id.invoiceForm;
    FrameLayout invoiceForm = ViewBindings.findChildViewById(rootView, id);
    if (invoiceForm == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.paymentDisclaimer;
    // Typed as CheckBox, so the view under this id must be a CheckBox or a subclass of it for the
    // assignment to hold.
    CheckBox paymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
    if (paymentDisclaimer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.warningInfoLabel;
    TextView warningInfoLabel = ViewBindings.findChildViewById(rootView, id);
    if (warningInfoLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.payButton;
    // Looked up last, so it is reported only when every earlier view is present.
    Button payButton = ViewBindings.findChildViewById(rootView, id);
    if (payButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Arguments must match the constructor's parameter order; several LinearLayout and TextView
    // fields share a type, so a swap would compile and misplace them. The cast requires a
    // FrameLayout root.
    return new PayFragmentBinding((FrameLayout) rootView, loading, scrollView, contentContainer, payAdTitle, productsContainer, pickPaymentMethodContainer, pointsSection, payTheRestGroup, payTheRestText, payTheRestContainer, qiwiSection, invoiceSection, invoiceForm, paymentDisclaimer, warningInfoLabel, payButton);
  }
}
