package ratingdetails;

import com.norravia.velrafen.ui.detail.RatingDetailsActivity;

/** Implemented by the app's component; fills the fields of a rating details screen once. */
public interface RatingDetailsActivityComponent {
    void injectRatingDetailsActivity(RatingDetailsActivity activity);
}
