/*
 * Binds an already inflated app bar view to typed fields. bind looks up the collapsing toolbar by
 * id among the root's descendants and wraps it together with the root.
 */
package app.invoice.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** The persistent app bar of the monetization screens (app_bar): its collapsing toolbar, which shows the title. */
public final class AppBarBinding implements ViewBinding {

  @NonNull public final AppBarLayout rootView;

  @NonNull public final CollapsingToolbarLayout collapsingToolbar;

  public AppBarBinding(@NonNull AppBarLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
    // A missing toolbar fails at once with a NullPointerException naming the resource id, instead
    // of leaving a null field for later.
    if (collapsingToolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.collapsingToolbar)));
    }
    // The cast assumes the bound root is an AppBarLayout; any other view type makes it throw
    // ClassCastException.
    return new AppBarBinding((AppBarLayout) rootView, collapsingToolbar);
  }
}
