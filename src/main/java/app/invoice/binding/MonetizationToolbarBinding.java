/*
 * Binds an already inflated toolbar layout: bind finds the tlToolbar child and wraps it together
 * with the root, cast to AppBarLayout. There is no inflate method, so the layout reaches this
 * class through a parent binding such as PackagesBinding, which hands its toolbar view to bind.
 */
package app.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;
import com.google.android.material.appbar.AppBarLayout;

/** The monetization screens' plain toolbar (monetization_toolbar): the toolbar that takes the screen's title. */
public final class MonetizationToolbarBinding implements ViewBinding {

  @NonNull public final AppBarLayout rootView;

  @NonNull public final Toolbar tlToolbar;

  public MonetizationToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar tlToolbar) {
    this.rootView = rootView;
    this.tlToolbar = tlToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonetizationToolbarBinding bind(@NonNull View rootView) {
    Toolbar tlToolbar = ViewBindings.findChildViewById(rootView, R.id.tlToolbar);
    if (tlToolbar == null) {
      // The message carries the id's full resource name as Resources.getResourceName gives it, in
      // package:type/entry form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tlToolbar)));
    }
    return new MonetizationToolbarBinding((AppBarLayout) rootView, tlToolbar);
  }
}
