/*
 * Gives the change-zone layout's views typed fields. inflate creates the layout and hands its root
 * to bind, which looks up the container and the label by id and throws, naming the first view it
 * can't find.
 */
package com.syletia.olx.monetization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/**
 * Holds the views of the change-zone screen (change_zone_fragment): the current zone's label over
 * the container that the zone list goes into. Written from ChangeZoneFragment.
 */
public final class ChangeZoneFragmentBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final FrameLayout container;

  @NonNull public final TextView label;

  public ChangeZoneFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeZoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root rather than the parent, which is
    // what bind needs; the root is added by hand afterwards. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.change_zone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeZoneFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so when a view is missing the break leaves id holding that
    // view's id for the message below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChangeZoneFragmentBinding((LinearLayout) rootView, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
