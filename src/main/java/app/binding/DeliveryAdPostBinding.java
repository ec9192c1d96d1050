/*
 * Binds the delivery section of an ad-posting form. inflate builds the layout into a LinearLayout
 * root, and bind collects fifteen required descendants by resource id: the delivery switch, info
 * button and titles, then the quantity, stock and weight containers with their titles and lists.
 * Lookups run in a fixed order and stop at the first id not found, which is then named in a
 * NullPointerException, so a returned binding has every field set. The class keeps no mutable
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import resources.ResourceIds;
import resources.ResourceLayouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeliveryAdPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bicycleIcon;

  @NonNull
  public final ImageButton deliveryInfoButton;

  @NonNull
  public final TextView deliverySubTitle;

  @NonNull
  public final TextView deliveryTitle;

  @NonNull
  public final Switch enableDelivery;

  @NonNull
  public final LinearLayoutCompat quantityCheckBoxContainer;

  @NonNull
  public final LinearLayoutCompat quantityContainer;

  @NonNull
  public final TextView quantityTitle;

  @NonNull
  public final LinearLayoutCompat stockContainer;

  @NonNull
  public final RecyclerView stockList;

  @NonNull
  public final TextView stockTitle;

  @NonNull
  public final LinearLayoutCompat weightContainer;

  @NonNull
  public final Button weightInfoButton;

  @NonNull
  public final RecyclerView weightList;

  @NonNull
  public final TextView weightTitle;

  /**
   * Takes the root and fifteen views that are already resolved and does no lookups or checks of
   * its own, so any caller other than bind must pass matching views.
   */
  public DeliveryAdPostBinding(@NonNull LinearLayout rootView, @NonNull ImageView bicycleIcon,
      @NonNull ImageButton deliveryInfoButton, @NonNull TextView deliverySubTitle,
      @NonNull TextView deliveryTitle, @NonNull Switch enableDeliverySwitch,
      @NonNull LinearLayoutCompat quantityCheckBoxContainer,
      @NonNull LinearLayoutCompat quantityContainer, @NonNull TextView quantityTitle,
      @NonNull LinearLayoutCompat stockContainer, @NonNull RecyclerView stockList,
      @NonNull TextView stockTitle, @NonNull LinearLayoutCompat weightContainer,
      @NonNull Button weightInfoButton, @NonNull RecyclerView weightList,
      @NonNull TextView weightTitle) {
    this.rootView = rootView;
    this.bicycleIcon = bicycleIcon;
    this.deliveryInfoButton = deliveryInfoButton;
    this.deliverySubTitle = deliverySubTitle;
    this.deliveryTitle = deliveryTitle;
    this.enableDelivery = enableDeliverySwitch;
    this.quantityCheckBoxContainer = quantityCheckBoxContainer;
    this.quantityContainer = quantityContainer;
    this.quantityTitle = quantityTitle;
    this.stockContainer = stockContainer;
    this.stockList = stockList;
    this.stockTitle = stockTitle;
    this.weightContainer = weightContainer;
    this.weightInfoButton = weightInfoButton;
    this.weightList = weightList;
    this.weightTitle = weightTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload; parent may be null only when attachToParent is false, since
   * addView is skipped then.
   */
  @NonNull
  public static DeliveryAdPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is requested, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(ResourceLayouts.delivery_ad_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAdPostBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding that view's id, and control
    // falls through to the error path below; success returns from inside. E.g. if stockTitle and
    // weightList are both missing, stockTitle is checked earlier, so its resource name is the one
    // in the message.
    missingId: {
      id = ResourceIds.bycicle;
      // findChildViewById searches below the root, not the root itself, and the result is cast to
      // the declared type, so a view of another type under this id throws ClassCastException.
      ImageView bicycleIcon = ViewBindings.findChildViewById(rootView, id);
      if (bicycleIcon == null) {
        break missingId;
      }

      id = ResourceIds.deliveryInfo;
      ImageButton deliveryInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoButton == null) {
        break missingId;
      }

      id = ResourceIds.deliverySubTitleTxt;
      TextView deliverySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliverySubTitle == null) {
        break missingId;
      }

      id = ResourceIds.deliveryTitleTxt;
      TextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = ResourceIds.enableDelivery;
      Switch enableDeliverySwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableDeliverySwitch == null) {
        break missingId;
      }

      id = ResourceIds.quantityCheckBoxContainer;
      LinearLayoutCompat quantityCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityCheckBoxContainer == null) {
        break missingId;
      }

      id = ResourceIds.quantityContainer;
      LinearLayoutCompat quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = ResourceIds.quantityTitle;
      TextView quantityTitle = ViewBindings.findChildViewById(rootView, id);
      if (quantityTitle == null) {
        break missingId;
      }

      id = ResourceIds.stockContainer;
      LinearLayoutCompat stockContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockContainer == null) {
        break missingId;
      }

      id = ResourceIds.stockList;
      RecyclerView stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      id = ResourceIds.stockTitle;
      TextView stockTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockTitle == null) {
        break missingId;
      }

      id = ResourceIds.weightContainer;
      LinearLayoutCompat weightContainer = ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      id = ResourceIds.weightInfo;
      Button weightInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (weightInfoButton == null) {
        break missingId;
      }

      id = ResourceIds.weightList;
      RecyclerView weightList = ViewBindings.findChildViewById(rootView, id);
      if (weightList == null) {
        break missingId;
      }

      id = ResourceIds.weightTitle;
      TextView weightTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DeliveryAdPostBinding((LinearLayout) rootView, bicycleIcon, deliveryInfoButton,
          deliverySubTitle, deliveryTitle, enableDeliverySwitch, quantityCheckBoxContainer,
          quantityContainer, quantityTitle, stockContainer, stockList, stockTitle, weightContainer,
          weightInfoButton, weightList, weightTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
