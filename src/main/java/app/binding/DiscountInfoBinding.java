/*
 * View binding for a discount-info layout with a close button, a feature-ads button, an icon, a
 * percent label and days, hours and minutes label/value pairs. bind looks up the root's children
 * by ID in a fixed order and stops at the first one missing, reporting its resource name in a
 * NullPointerException. Otherwise it builds the binding with the root cast to ConstraintLayout.
 * The fields are final and set only by the constructor, and getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscountInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView daysValue;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout Barrier, a helper that takes its position from the views it references.
   */
  @NonNull
  public final Barrier discountBarrier;

  @NonNull
  public final Button featureAdsButton;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView hoursValue;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView minutesValue;

  @NonNull
  public final TextView percent;

  /**
   * Kept as a plain View, and bind does not cast it.
   */
  @NonNull
  public final View topView;

  /**
   * Arguments follow the field declaration order. Many are TextView, so a swap compiles but binds
   * the wrong view.
   */
  public DiscountInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton,
      @NonNull TextView days, @NonNull TextView daysValue, @NonNull TextView description,
      @NonNull Barrier discountBarrier, @NonNull Button featureAdsButton, @NonNull TextView hours,
      @NonNull TextView hoursValue, @NonNull ImageView icon, @NonNull TextView minutes,
      @NonNull TextView minutesValue, @NonNull TextView percent, @NonNull View topView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.days = days;
    this.daysValue = daysValue;
    this.description = description;
    this.discountBarrier = discountBarrier;
    this.featureAdsButton = featureAdsButton;
    this.hours = hours;
    this.hoursValue = hoursValue;
    this.icon = icon;
    this.minutes = minutes;
    this.minutesValue = minutesValue;
    this.percent = percent;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountInfoBinding bind(@NonNull View rootView) {
    // Shared by all lookups and never reset, so after a break it holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      // The first missing view wins. If closeButton and days exist but daysValue does not, the
      // block is left with id set to daysValue's ID, and the later views are never checked.
      id = resources.ResourceIds.closeButton;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.days;
      TextView days = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = resources.ResourceIds.daysValue;
      TextView daysValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysValue == null) {
        break missingId;
      }

      id = resources.ResourceIds.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = resources.ResourceIds.discount_barrier;
      Barrier discountBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (discountBarrier == null) {
        break missingId;
      }

      id = resources.ResourceIds.featureAdsButton;
      Button featureAdsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (featureAdsButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.hours;
      TextView hours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = resources.ResourceIds.hoursValue;
      TextView hoursValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      id = resources.ResourceIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = resources.ResourceIds.minutes;
      TextView minutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = resources.ResourceIds.minutesValue;
      TextView minutesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesValue == null) {
        break missingId;
      }

      id = resources.ResourceIds.percent;
      TextView percent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = resources.ResourceIds.topView;
      // The only lookup without a cast, matching the plain View field.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout but has all children
      // present throws ClassCastException here, not the missing-view error.
      return new DiscountInfoBinding((ConstraintLayout) rootView, closeButton, days, daysValue,
          description, discountBarrier, featureAdsButton, hours, hoursValue, icon, minutes,
          minutesValue, percent, topView);
    }
    // Reached only by break. getResourceName turns the numeric id into its package:type/entry name
    // for the message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
