/*
 * Binds the MB WAY offline-payment layout to its title and subtitle text views. inflate, with or
 * without a parent, produces the root and hands it to bind. bind requires both views, checking
 * title first, and throws NullPointerException naming the first absent id, so no half-filled
 * binding is returned.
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

/* View binding of layout/offline_mbway.xml (MB WAY offline payment), as the view binding compiler writes it. */
public final class OfflineMbwayBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  private OfflineMbwayBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMbwayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no params object from one, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineMbwayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_mbway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMbwayBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a LinearLayout; any other root view fails this cast with
    // ClassCastException.
    return new OfflineMbwayBinding((LinearLayout) rootView, title, subtitle);
  }
}
