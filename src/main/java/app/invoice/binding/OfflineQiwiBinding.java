/*
 * Binds the QIWI offline-payment layout to its single referenceCode text view. Both inflate
 * overloads end in bind. bind throws NullPointerException naming referenceCode if that view is
 * absent, and otherwise wraps it with the root cast to LinearLayout.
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

/* View binding of layout/offline_qiwi.xml (QIWI offline payment), as the view binding compiler writes it. */
public final class OfflineQiwiBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView referenceCode;

  private OfflineQiwiBinding(@NonNull LinearLayout rootView, @NonNull TextView referenceCode) {
    this.rootView = rootView;
    this.referenceCode = referenceCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineQiwiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineQiwiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives the root its layout params. The root is attached only when
    // attachToParent is true, and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.offline_qiwi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineQiwiBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.referenceCode;
    TextView referenceCode = ViewBindings.findChildViewById(rootView, id);
    if (referenceCode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new OfflineQiwiBinding((LinearLayout) rootView, referenceCode);
  }
}
