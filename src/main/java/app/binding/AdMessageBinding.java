/*
 * Wraps a LinearLayout-rooted view tree as a ViewBinding with typed fields. bind looks up the
 * search button and the message text under the given root by resource ID, and fails fast if either
 * is missing. It then reuses the root itself as both the root view and the container, and getRoot
 * hands back that same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class AdMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout openSearchButton;

  @NonNull
  public final TextView textView;

  public AdMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout openSearchButton,
      @NonNull TextView textView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.openSearchButton = openSearchButton;
    this.textView = textView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMessageBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants; null means the inflated layout lacks this
    // ID, so the resource name goes into the exception text.
    LinearLayout openSearchButton = ViewBindings.findChildViewById(rootView, R.id.btnOpenSearch);
    if (openSearchButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.btnOpenSearch)));
    }

    TextView textView = ViewBindings.findChildViewById(rootView, R.id.message);
    if (textView == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.message)));
    }

    // The cast requires the view passed to bind to be a LinearLayout itself; any other type throws
    // ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new AdMessageBinding(container, openSearchButton, textView, container);
  }
}
