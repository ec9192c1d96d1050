/*
 * Declares the views of a rating card (icon, title, action button, avatar and the card's own
 * layout) and the variables a data-bound layout can feed it. Those variables are a Rating, whether
 * a rating is available and visible, and primary and secondary actions. The constructor only
 * stores the views; setting the variables and reacting to them is left to a subclass.
 */
package ratings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norravia.velrafen.ratings.Rating;

import kotlin.jvm.functions.Function0;

public abstract class RatingCardBinding extends ViewDataBinding {

  public Rating mRating;

  public Boolean mRatingAvailable;

  public Boolean mRatingVisible;

  public Function0 mSecondaryAction;

  public Function0 mPrimaryAction;

  public final ImageView iconView;

  public final TextView titleView;

  public final Button actionButton;

  public final ImageView avatarView;

  public final ConstraintLayout cardLayout;

  public RatingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, Button actionButton, ImageView avatarView,
      ConstraintLayout cardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.avatarView = avatarView;
    this.cardLayout = cardLayout;
  }
}
