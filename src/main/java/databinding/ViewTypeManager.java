/*
 * Binds one feature row of a variant: a LinearLayout root with a label text and an info icon.
 * inflate creates the row from its layout with no parent and passes it to bind. bind finds both
 * children by ID and throws a NullPointerException for a missing one. The private constructor can
 * only be reached through bind, so both fields are always non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/** Holds the views of one feature row of a variant (variant_feature_item): its label and info icon. Written from VariantFeaturesBinder. */
public final class ViewTypeManager implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView label;

  @NonNull public final ImageView featureInfo;

  private ViewTypeManager(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull ImageView featureInfo) {
    this.rootView = rootView;
    this.label = label;
    this.featureInfo = featureInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeManager inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and its XML layout_ attributes take no effect until
    // the caller adds getRoot to a container.
    return bind(inflater.inflate(R.layout.variant_feature_item, null, false));
  }

  @NonNull
  public static ViewTypeManager bind(@NonNull View rootView) {
    TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    ImageView featureInfo = ViewBindings.findChildViewById(rootView, R.id.featureInfo);
    // Both lookups happen before the check; if both views are missing, label is the one named, as
    // the condition tests it first.
    if (label == null || featureInfo == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(label == null ? R.id.label : R.id.featureInfo)));
    }
    // The root must be a LinearLayout; a view of another type throws ClassCastException.
    return new ViewTypeManager((LinearLayout) rootView, label, featureInfo);
  }
}
