/*
 * Gives typed access to the result layout: a LinearLayout root holding text views for brand, info
 * and an existing part number. inflate builds it from Layouts.result, and bind looks the three up
 * in order, throwing a NullPointerException that names the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView partBrand;

  @NonNull
  public final TextView partInfo;

  @NonNull
  public final TextView partNumberExisting;

  /**
   * Parameter order differs from field order: container comes last, after the three text views, so
   * positional calls must follow this list.
   */
  public ResultLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView partBrand,
      @NonNull TextView partInfo, @NonNull TextView partNumberExisting,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.partBrand = partBrand;
    this.partInfo = partInfo;
    this.partNumberExisting = partNumberExisting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with false; true with a null parent fails at
    // addView.
    View root = inflater.inflate(Layouts.result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out leaves id at the lookup that failed and falls through to the throw.
    missingId: {
      id = Ids.partBrand;
      TextView partBrand = ViewBindings.findChildViewById(rootView, id);
      if (partBrand == null) {
        break missingId;
      }

      id = Ids.partInfo;
      TextView partInfo = ViewBindings.findChildViewById(rootView, id);
      if (partInfo == null) {
        break missingId;
      }

      id = Ids.partNumberExisting;
      TextView partNumberExisting = ViewBindings.findChildViewById(rootView, id);
      if (partNumberExisting == null) {
        break missingId;
      }

      // The root doubles as container. The cast comes after every lookup, so a missing child is
      // reported before any ClassCastException from a root that is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new ResultLayoutBinding((LinearLayout) rootView, partBrand, partInfo,
          partNumberExisting, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
