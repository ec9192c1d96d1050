/*
 * Binds six text views under a ScrollView root. inflate creates the tree from
 * R.layout.improve_rating and hands it to bind. bind resolves the six ids in a loop and passes the
 * results to the private constructor by position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** The views of the improve-rating page (improve_rating), as view binding generates them. */
public final class ImproveRatingBinding implements ViewBinding {

  /**
   * Public as well as returned by getRoot, so the ScrollView can be read directly.
   */
  @NonNull public final ScrollView rootView;
  @NonNull public final TextView howDoRatingsWork;
  @NonNull public final TextView categoriesRatingsVisible;
  @NonNull public final TextView ratingUnfair;
  @NonNull public final TextView whoCanGiveRating;
  @NonNull public final TextView howToImproveRating;
  @NonNull public final TextView readMore;

  private ImproveRatingBinding(@NonNull ScrollView rootView, @NonNull TextView howDoRatingsWork,
      @NonNull TextView categoriesRatingsVisible, @NonNull TextView ratingUnfair,
      @NonNull TextView whoCanGiveRating, @NonNull TextView howToImproveRating, @NonNull TextView readMore) {
    this.rootView = rootView;
    this.howDoRatingsWork = howDoRatingsWork;
    this.categoriesRatingsVisible = categoriesRatingsVisible;
    this.ratingUnfair = ratingUnfair;
    this.whoCanGiveRating = whoCanGiveRating;
    this.howToImproveRating = howToImproveRating;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImproveRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImproveRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new view and not parent is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.improve_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImproveRatingBinding bind(@NonNull View rootView) {
    // Order matters: views[i] is passed to the constructor by index, so views[0] becomes
    // howDoRatingsWork and views[5] becomes readMore. Reordering this array without the call below
    // swaps the fields.
    int[] ids = {R.id.how_do_ratings_work, R.id.categories_ratings_visible, R.id.rating_unfair,
        R.id.who_can_give_rating, R.id.how_to_improve_rating, R.id.read_more};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The first missing id in array order stops the loop and is the one named in the message.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Requires a ScrollView root; any other root makes the cast throw.
    return new ImproveRatingBinding((ScrollView) rootView, views[0], views[1], views[2], views[3], views[4], views[5]);
  }
}
