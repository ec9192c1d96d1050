/*
 * Binds one top-up offer row: a LinearLayout root with title and points TextViews. inflate creates
 * the row from the layout, optionally adds it to the parent, and passes the root to bind. bind
 * looks up both texts before checking either, then throws a NullPointerException for a missing
 * one. The constructor is public, so a binding can also be assembled from views the caller already
 * has.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** The views of one top-up offer row (top_up_item): its title and its bonus points. */
public final class TopUpItemBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final TextView points;

  public TopUpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView points) {
    this.rootView = rootView;
    this.title = title;
    this.points = points;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the row root; with attachToParent true, parent must
    // not be null at addView.
    View root = inflater.inflate(R.layout.top_up_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpItemBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    TextView points = ViewBindings.findChildViewById(rootView, R.id.points);
    if (title == null || points == null) {
      // When both views are missing, title is the one reported, because it is tested first.
      int id = title == null ? R.id.title : R.id.points;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout; another type throws ClassCastException.
    return new TopUpItemBinding((LinearLayout) rootView, title, points);
  }
}
