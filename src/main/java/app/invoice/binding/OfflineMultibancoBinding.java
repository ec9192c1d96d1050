/*
 * Binds the Multibanco offline-payment layout to its description, amount and details text views.
 * Either inflate overload builds the tree and calls bind, which checks the three ids in that order
 * and throws on the first one absent. The constructor is private, so every binding comes from bind
 * and holds all three views. The binding only finds the views; the text they show is set by
 * whoever holds it.
 */
package app.invoice.binding;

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

/* View binding of layout/offline_multibanco.xml (Multibanco offline payment), as the view binding compiler writes it. */
public final class OfflineMultibancoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView description;

  @NonNull public final TextView amount;

  @NonNull public final TextView details;

  private OfflineMultibancoBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView amount, @NonNull TextView details) {
    this.rootView = rootView;
    this.description = description;
    this.amount = amount;
    this.details = details;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMultibancoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineMultibancoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false. When attachToParent is true, the root is
    // added with addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.offline_multibanco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMultibancoBinding bind(@NonNull View rootView) {
    int id;
    // If both description and amount are missing, only description is named, because the first
    // failed check throws.
    id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.amount;
    TextView amount = ViewBindings.findChildViewById(rootView, id);
    if (amount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.details;
    TextView details = ViewBindings.findChildViewById(rootView, id);
    if (details == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new OfflineMultibancoBinding((LinearLayout) rootView, description, amount, details);
  }
}
