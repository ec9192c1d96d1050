/*
 * Binds the Paynet offline-payment layout, which exposes no child views: bind checks no ids and
 * only wraps the root. Any LinearLayout root therefore binds, whatever its children, and a root of
 * another type throws ClassCastException in bind.
 */
package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fixeads.olxportugal.R;

/* View binding of layout/offline_paynet.xml (Paynet offline payment), as the view binding compiler writes it. */
public final class OfflinePaynetBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  private OfflinePaynetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePaynetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePaynetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens here rather than in the inflater, so a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.offline_paynet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePaynetBinding bind(@NonNull View rootView) {
    int id;
    return new OfflinePaynetBinding((LinearLayout) rootView);
  }
}
