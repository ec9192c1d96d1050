/*
 * Inflates or binds the extended-ad confirmation layout and exposes its subtitle and two buttons
 * as non-null fields. inflate always inflates without attaching and then adds the view itself, so
 * bind makes the binding in both cases. bind looks up each required child in a fixed order and
 * fails on the first missing one.
 */
package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/confirmation_extend_fragment.xml (the ad-extended confirmation), as the view binding compiler writes it. */
public final class ConfirmationExtendFragmentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView topSubtitle;

  @NonNull public final Button promoteButton;

  @NonNull public final Button homeButton;

  private ConfirmationExtendFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView topSubtitle, @NonNull Button promoteButton, @NonNull Button homeButton) {
    this.rootView = rootView;
    this.topSubtitle = topSubtitle;
    this.promoteButton = promoteButton;
    this.homeButton = homeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationExtendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; when attaching, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.confirmation_extend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationExtendFragmentBinding bind(@NonNull View rootView) {
    // id is reused for each lookup, so the exception message names the id that was missing.
    int id;
    id = R.id.topSubtitle;
    TextView topSubtitle = ViewBindings.findChildViewById(rootView, id);
    if (topSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.promoteButton;
    Button promoteButton = ViewBindings.findChildViewById(rootView, id);
    if (promoteButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.homeButton;
    Button homeButton = ViewBindings.findChildViewById(rootView, id);
    if (homeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ConfirmationExtendFragmentBinding((LinearLayout) rootView, topSubtitle, promoteButton, homeButton);
  }
}
