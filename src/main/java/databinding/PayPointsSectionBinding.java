/*
 * Binds the pay screen's points section layout, a FrameLayout root holding a container, a
 * clickable row, a check box and three texts. The inflate overloads create the views from the
 * layout and pass the root to bind. bind searches below the root for all six IDs in field order
 * and stops at the first one absent by throwing a NullPointerException with its resource name. A
 * successful bind hands every view to the private constructor, so each public field is non-null
 * for the binding's lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/pay_points_section.xml (the pay screen's promo points), as the view binding compiler writes it. */
public final class PayPointsSectionBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final LinearLayout container;

  @NonNull public final LinearLayout pointsButton;

  @NonNull public final CheckBox pointsCheckBox;

  @NonNull public final TextView pointsTitle;

  @NonNull public final TextView pointsAvailable;

  @NonNull public final TextView pointsWarning;

  private PayPointsSectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull LinearLayout pointsButton, @NonNull CheckBox pointsCheckBox, @NonNull TextView pointsTitle, @NonNull TextView pointsAvailable, @NonNull TextView pointsWarning) {
    this.rootView = rootView;
    this.container = container;
    this.pointsButton = pointsButton;
    this.pointsCheckBox = pointsCheckBox;
    this.pointsTitle = pointsTitle;
    this.pointsAvailable = pointsAvailable;
    this.pointsWarning = pointsWarning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPointsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayPointsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that bind always receives the section's own root;
    // attaching, when asked for, is done by the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pay_points_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPointsSectionBinding bind(@NonNull View rootView) {
    int id;
    // The same local is reused for each lookup, so at any throw it holds the ID that failed, and
    // getResourceName turns it into the "package:id/name" form shown in the message.
    id = R.id.container;
    LinearLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pointsButton;
    // pointsButton is a LinearLayout, not a Button, so any click handling is set on this field
    // rather than on a widget type.
    LinearLayout pointsButton = ViewBindings.findChildViewById(rootView, id);
    if (pointsButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pointsCheckBox;
    CheckBox pointsCheckBox = ViewBindings.findChildViewById(rootView, id);
    if (pointsCheckBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pointsTitle;
    TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
    if (pointsTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pointsAvailable;
    TextView pointsAvailable = ViewBindings.findChildViewById(rootView, id);
    if (pointsAvailable == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.pointsWarning;
    TextView pointsWarning = ViewBindings.findChildViewById(rootView, id);
    if (pointsWarning == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Requires the bound root to be a FrameLayout, matching getRoot's return type; another root
    // type throws ClassCastException.
    return new PayPointsSectionBinding((FrameLayout) rootView, container, pointsButton, pointsCheckBox, pointsTitle, pointsAvailable, pointsWarning);
  }
}
