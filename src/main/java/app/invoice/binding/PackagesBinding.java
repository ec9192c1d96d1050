/*
 * Binds the packages screen: a LinearLayout root holding an included toolbar and a ComposeView for
 * the content. inflate always inflates without a parent, so the caller attaches the root. bind
 * finds both children, then binds the toolbar view through MonetizationToolbarBinding.bind.
 */
package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;

import com.fixeads.olxportugal.R;

/** The purchased packages screen (packages): its toolbar over the packages' Compose content. */
public final class PackagesBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final MonetizationToolbarBinding toolbar;

  @NonNull public final ComposeView composableContent;

  public PackagesBinding(@NonNull LinearLayout rootView, @NonNull MonetizationToolbarBinding toolbar, @NonNull ComposeView composableContent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.composableContent = composableContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.packages, null, false));
  }

  @NonNull
  public static PackagesBinding bind(@NonNull View rootView) {
    View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    ComposeView composableContent = ViewBindings.findChildViewById(rootView, R.id.composableContent);
    // Both lookups run before this check; when both views are missing, the message names toolbar
    // because it is tested first.
    if (toolbar == null || composableContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.composableContent)));
    }
    // The nested bind casts the toolbar view to AppBarLayout and needs a tlToolbar inside it, so a
    // wrong include throws there rather than here.
    return new PackagesBinding((LinearLayout) rootView, MonetizationToolbarBinding.bind(toolbar), composableContent);
  }
}
