/*
 * Binds the EasyPay offline-payment layout to its three text views. Both inflate overloads end in
 * bind. The one-argument form inflates with no parent; the three-argument form uses the parent
 * only for layout params, unless attachToParent asks for the root to be added to it. bind looks up
 * reference, entity and message in that order and throws on the first one absent, so a returned
 * binding holds all three.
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

/* View binding of layout/offline_easypay.xml (EasyPay offline payment), as the view binding compiler writes it. */
public final class OfflineEasypayBinding implements ViewBinding {
  /**
   * Private, unlike the text fields; callers reach it through getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView reference;

  @NonNull public final TextView entity;

  @NonNull public final TextView message;

  /**
   * Private, so bind is the only way to build one and every instance has passed its lookups.
   */
  private OfflineEasypayBinding(@NonNull LinearLayout rootView, @NonNull TextView reference, @NonNull TextView entity, @NonNull TextView message) {
    this.rootView = rootView;
    this.reference = reference;
    this.entity = entity;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineEasypayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineEasypayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_easypay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineEasypayBinding bind(@NonNull View rootView) {
    int id;
    // id is reused for each lookup, so the throw names the view just searched for.
    id = R.id.reference;
    TextView reference = ViewBindings.findChildViewById(rootView, id);
    if (reference == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.entity;
    TextView entity = ViewBindings.findChildViewById(rootView, id);
    if (entity == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new OfflineEasypayBinding((LinearLayout) rootView, reference, entity, message);
  }
}
