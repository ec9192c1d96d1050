/*
 * Holds typed references to the views of a rating banner. These are an ad image and a seller
 * profile image inside an image container, title and description texts, and buttons to rate the
 * experience or learn more. bind looks up all seven views under the given root and returns a
 * binding only when every one exists; getRoot returns that root. No data is bound here, so callers
 * fill the views themselves after binding.
 */
package ratings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.rating.Ids;

public final class RatingBannerBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView adImageView;

  public final TextView descriptionView;

  public final ConstraintLayout imageContainer;

  public final Button learnMoreButton;

  public final Button rateExperienceButton;

  public final ImageView sellerProfileView;

  public final TextView titleView;

  public RatingBannerBinding(ConstraintLayout rootView, ImageView adImageView,
      TextView descriptionView, ConstraintLayout imageContainer,
      Button learnMoreButton, Button rateExperienceButton,
      ImageView sellerProfileView, TextView titleView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.descriptionView = descriptionView;
    this.imageContainer = imageContainer;
    this.learnMoreButton = learnMoreButton;
    this.rateExperienceButton = rateExperienceButton;
    this.sellerProfileView = sellerProfileView;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup assigns id first, then breaks out of the labelled block on null. The exception
   * after the block therefore names the first missing view, and later lookups are skipped. For
   * example, if rateExperienceButton is absent, the four views before it have been found, but
   * sellerProfileView and titleView are never searched. The root must itself be a
   * ConstraintLayout, or the final cast throws.
   */
  public static RatingBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.adImageView;
      ImageView adImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = Ids.descriptionView;
      TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = Ids.imageContainer;
      ConstraintLayout imageContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = Ids.learnMoreButton;
      Button learnMoreButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      id = Ids.rateExperienceButton;
      Button rateExperienceButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rateExperienceButton == null) {
        break missingId;
      }

      id = Ids.sellerProfileView;
      ImageView sellerProfileView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sellerProfileView == null) {
        break missingId;
      }

      id = Ids.titleView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RatingBannerBinding((ConstraintLayout) rootView, adImageView, descriptionView,
          imageContainer, learnMoreButton, rateExperienceButton, sellerProfileView, titleView);
    }
    // The resource name, not the raw number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
