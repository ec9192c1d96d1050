/*
 * Inflates the rating_progress layout and binds its frame root plus the progress container, rating
 * icon and summary text, throwing when any of them is absent. inflate always inflates detached and
 * adds the root by hand only when asked.
 */
package ratings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** View binding of rating_progress: the rating bars of RatingProgressView, written from its calls. */
public final class RatingProgressBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout progressContainer;
    public final ImageView ratingIcon;
    public final TextView summaryText;

    private RatingProgressBinding(FrameLayout rootView, LinearLayout progressContainer, ImageView ratingIcon, TextView summaryText) {
        this.rootView = rootView;
        this.progressContainer = progressContainer;
        this.ratingIcon = ratingIcon;
        this.summaryText = summaryText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RatingProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards returns the inflated view itself;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.rating_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingProgressBinding bind(View rootView) {
        LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, R.id.progressContainer);
        ImageView ratingIcon = ViewBindings.findChildViewById(rootView, R.id.ratingIcon);
        TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summaryText);
        // All three lookups run first, and the chained conditional then picks the first missing
        // one in field order, with 0 meaning none is missing. For example, a found container and a
        // missing icon give R.id.ratingIcon, even if the text is missing too.
        int missing = progressContainer == null ? R.id.progressContainer : ratingIcon == null ? R.id.ratingIcon : summaryText == null ? R.id.summaryText : 0;
        if (missing != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missing)));
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException.
        return new RatingProgressBinding((FrameLayout) rootView, progressContainer, ratingIcon, summaryText);
    }
}
