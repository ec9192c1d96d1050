/*
 * Binds the Payshop offline-payment layout to its name and instructions text views. inflate builds
 * the tree, optionally adds its root to the parent and calls bind. bind looks up name and then
 * instructions, and throws NullPointerException naming the first one absent, so every returned
 * binding holds both.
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

/* View binding of layout/offline_payshop.xml (Payshop offline payment), as the view binding compiler writes it. */
public final class OfflinePayshopBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a LinearLayout, the type bind casts the root to.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView name;

  @NonNull public final TextView instructions;

  private OfflinePayshopBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView instructions) {
    this.rootView = rootView;
    this.name = name;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayshopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_payshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayshopBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.instructions;
    // Reached only once name was found, so a failure here names instructions.
    TextView instructions = ViewBindings.findChildViewById(rootView, id);
    if (instructions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new OfflinePayshopBinding((LinearLayout) rootView, name, instructions);
  }
}
