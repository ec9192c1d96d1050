/*
 * Inflates or binds the offline-payment confirmation layout: a status icon, six nested
 * offline-payment layouts, a footer text and an action button. bind walks these ids in a fixed
 * order. Each plain view is stored as found, while each nested layout's container view is handed
 * to that layout binding's own bind once its presence is confirmed. The first missing id stops
 * binding with a NullPointerException, so bind never returns a partly bound object.
 */
package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/confirmation_offline_fragment.xml (an offline payment's instructions), as the view binding compiler writes it. */
public final class ConfirmationOfflineFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, unlike the public child fields.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView statusIcon;

  /**
   * Each nested layout is held as its own binding object, not as a plain View.
   */
  @NonNull public final OfflineQiwiBinding qiwiLayout;

  @NonNull public final OfflineEasypayBinding easypayLayout;

  @NonNull public final OfflineMultibancoBinding multibancoLayout;

  @NonNull public final OfflineMbwayBinding mbwayLayout;

  @NonNull public final OfflinePayshopBinding payshopLayout;

  @NonNull public final OfflinePaynetBinding paynetLayout;

  @NonNull public final TextView payOfflineFooter;

  @NonNull public final Button actionButton;

  private ConfirmationOfflineFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon, @NonNull OfflineQiwiBinding qiwiLayout, @NonNull OfflineEasypayBinding easypayLayout, @NonNull OfflineMultibancoBinding multibancoLayout, @NonNull OfflineMbwayBinding mbwayLayout, @NonNull OfflinePayshopBinding payshopLayout, @NonNull OfflinePaynetBinding paynetLayout, @NonNull TextView payOfflineFooter, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.qiwiLayout = qiwiLayout;
    this.easypayLayout = easypayLayout;
    this.multibancoLayout = multibancoLayout;
    this.mbwayLayout = mbwayLayout;
    this.payshopLayout = payshopLayout;
    this.paynetLayout = paynetLayout;
    this.payOfflineFooter = payOfflineFooter;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationOfflineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes from the XML are
    // not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationOfflineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the layout root for bind; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.confirmation_offline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationOfflineFragmentBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so each exception message names the view that was
    // missing.
    int id;
    id = R.id.statusIcon;
    ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
    if (statusIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.qiwiLayout;
    // The container is first checked as a plain View; only then is it passed to the nested
    // binding.
    View qiwiLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (qiwiLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested bind receives the container found here as its root; what it requires inside is
    // checked by that binding.
    OfflineQiwiBinding qiwiLayout = OfflineQiwiBinding.bind(qiwiLayoutView);
    id = R.id.easypayLayout;
    View easypayLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (easypayLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    OfflineEasypayBinding easypayLayout = OfflineEasypayBinding.bind(easypayLayoutView);
    id = R.id.multibancoLayout;
    View multibancoLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (multibancoLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    OfflineMultibancoBinding multibancoLayout = OfflineMultibancoBinding.bind(multibancoLayoutView);
    id = R.id.mbwayLayout;
    View mbwayLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (mbwayLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    OfflineMbwayBinding mbwayLayout = OfflineMbwayBinding.bind(mbwayLayoutView);
    id = R.id.payshopLayout;
    View payshopLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (payshopLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    OfflinePayshopBinding payshopLayout = OfflinePayshopBinding.bind(payshopLayoutView);
    id = R.id.paynetLayout;
    View paynetLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (paynetLayoutView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    OfflinePaynetBinding paynetLayout = OfflinePaynetBinding.bind(paynetLayoutView);
    // After the six nested layouts come the footer text and the action button, checked the same
    // way.
    id = R.id.payOfflineFooter;
    TextView payOfflineFooter = ViewBindings.findChildViewById(rootView, id);
    if (payOfflineFooter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.actionButton;
    Button actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
    // type; all six nested bindings are already built by this point.
    return new ConfirmationOfflineFragmentBinding((LinearLayout) rootView, statusIcon, qiwiLayout, easypayLayout, multibancoLayout, mbwayLayout, payshopLayout, paynetLayout, payOfflineFooter, actionButton);
  }
}
