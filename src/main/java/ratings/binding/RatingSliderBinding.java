/*
 * Holds typed references to the views of a rating-slider layout: a SeekBar for choosing the value,
 * a face image and a text label, a title and a next button. bind finds all five under the given
 * root and returns the binding only when each exists; otherwise it throws with the name of the
 * first missing id. getRoot returns the root.
 */
package ratings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.rating.Ids;

public final class RatingSliderBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final Button nextButton;

  public final ImageView ratingFace;

  public final SeekBar ratingSlider;

  public final TextView ratingText;

  public final TextView ratingTitle;

  public RatingSliderBinding(ConstraintLayout rootView, Button nextButton,
      ImageView ratingFace, SeekBar ratingSlider, TextView ratingText,
      TextView ratingTitle) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.ratingFace = ratingFace;
    this.ratingSlider = ratingSlider;
    this.ratingText = ratingText;
    this.ratingTitle = ratingTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first missing view. id is set before each one, so after the labelled block
   * it still names the view that failed. For instance, without ratingSlider the error cites that
   * id, and ratingText is never searched. A root other than a ConstraintLayout fails at the cast.
   */
  public static RatingSliderBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.nextButton;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = Ids.ratingFace;
      ImageView ratingFace = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingFace == null) {
        break missingId;
      }

      id = Ids.ratingSlider;
      SeekBar ratingSlider = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingSlider == null) {
        break missingId;
      }

      id = Ids.ratingText;
      TextView ratingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = Ids.ratingTitle;
      TextView ratingTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      return new RatingSliderBinding((ConstraintLayout) rootView, nextButton, ratingFace,
          ratingSlider, ratingText, ratingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
