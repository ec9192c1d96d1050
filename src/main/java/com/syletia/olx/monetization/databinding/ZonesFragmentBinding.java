/*
 * Gives the zone list layout's views typed fields: the description, the loading spinner and the
 * list. inflate creates the layout and passes its root to bind, which finds each view by id and
 * throws, naming the first one it can't find.
 */
package com.syletia.olx.monetization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/**
 * Holds the views of the zone list (zones_fragment): the description, the list of zones and the
 * loading spinner. Written from ZonesFragment.
 */
public final class ZonesFragmentBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView desc;

  @NonNull public final ProgressBar loading;

  @NonNull public final RecyclerView mainList;

  public ZonesFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull ProgressBar loading, @NonNull RecyclerView mainList) {
    this.rootView = rootView;
    this.desc = desc;
    this.loading = loading;
    this.mainList = mainList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZonesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view instead of the parent.
    // attachToParent true needs a non-null parent, which then receives the view.
    View root = inflater.inflate(R.layout.zones_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZonesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up in a fixed order (desc, loading, then main_list) and id tracks the
      // current one. So if loading is absent, the error names loading even when main_list is
      // absent too.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }
      return new ZonesFragmentBinding((FrameLayout) rootView, desc, loading, mainList);
    }
    // getResourceName gives the full name of the stored id, so the message reads "Missing required
    // view with ID: " followed by package, type and entry, such as one ending in id/main_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
