package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/**
 * Holds the views of one invoicing zone row (item_zone): the clickable container, the zone label
 * and the chevron shown for zones that open a further list.
 */
public final class ItemZoneBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView chevron;

  /**
   * The same object as rootView: bind() passes the root view for both.
   */
  @NonNull public final LinearLayout container;

  @NonNull public final TextView label;

  public ItemZoneBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView chevron,
      @NonNull LinearLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view.
   */
  @NonNull
  public static ItemZoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new ItemZoneBinding((LinearLayout) rootView, chevron, (LinearLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
