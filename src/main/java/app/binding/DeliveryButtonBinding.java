/*
 * Binds the delivery button layout, whose ConstraintLayout root holds an included banner, a button
 * container, a more-info icon, a pay-in-installments button and a titled shipping container. bind
 * resolves each required child by id in a fixed order and wraps the included banner in its own
 * BannerBinding. It throws naming the first id it cannot find, and inflate builds the layout and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import resources.ResourceIds;
import resources.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerBinding bannerLayout;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageView moreInfoIcon;

  @NonNull
  public final MaterialButton payInInstallmentsButton;

  @NonNull
  public final LinearLayout shippingContainer;

  @NonNull
  public final TextView shippingContainerTitle;

  public DeliveryButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerBinding bannerLayout, @NonNull FrameLayout buttonContainer,
      @NonNull ImageView moreInfoIcon, @NonNull MaterialButton payInInstallmentsButton,
      @NonNull LinearLayout shippingContainer, @NonNull TextView shippingContainerTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.buttonContainer = buttonContainer;
    this.moreInfoIcon = moreInfoIcon;
    this.payInInstallmentsButton = payInInstallmentsButton;
    this.shippingContainer = shippingContainer;
    this.shippingContainerTitle = shippingContainerTitle;
  }

  @NonNull
  public static DeliveryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind receives the layout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceLayouts.delivery_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.banner_layout;
      // Fetched as a plain View and passed to BannerBinding.bind before the remaining lookups, so
      // the banner is bound even if a later id turns out to be missing and this method throws.
      View bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }
      BannerBinding bindingBannerLayout = BannerBinding.bind(bannerLayout);

      id = ResourceIds.buttonContainer;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.moreInfoIcon;
      ImageView moreInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoIcon == null) {
        break missingId;
      }

      id = ResourceIds.payInInstallmentsBtn;
      MaterialButton payInInstallmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (payInInstallmentsButton == null) {
        break missingId;
      }

      id = ResourceIds.shipping_container;
      LinearLayout shippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingContainer == null) {
        break missingId;
      }

      id = ResourceIds.shipping_container_title;
      TextView shippingContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingContainerTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the banner field receives the nested
      // binding built above.
      return new DeliveryButtonBinding((ConstraintLayout) rootView, bindingBannerLayout,
          buttonContainer, moreInfoIcon, payInInstallmentsButton, shippingContainer,
          shippingContainerTitle);
    }
    // id still holds the lookup that failed first; e.g. moreInfoIcon's id if the banner and
    // buttonContainer were found but moreInfoIcon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
