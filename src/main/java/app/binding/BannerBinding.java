/*
 * Wraps an inflated banner layout so callers reach its image view through a field instead of a
 * lookup. bind is the entry point. It treats the root as the container, finds the one required
 * child, and either returns a binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView bannerImg;

  public BannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull ImageView bannerImg) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerImg = bannerImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as bannerContainer, so both fields hold the same FrameLayout. A root of
      // any other type fails here with ClassCastException before the child lookup runs.
      FrameLayout bannerContainer = (FrameLayout) rootView;

      id = resources.ResourceIds.bannerImg;
      ImageView bannerImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      return new BannerBinding((FrameLayout) rootView, bannerContainer, bannerImg);
    }
    // Reached only through break, when the image was not found. id still holds the looked-up ID,
    // so the message carries its full resource name in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
