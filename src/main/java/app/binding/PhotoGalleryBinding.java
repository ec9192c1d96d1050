/*
 * View binding for a photo gallery screen: a ViewPager2 pager, a ComposeView, a contact-form
 * container, a bottom details row with a position label and a counter, and a CoordinatorLayout,
 * all under a FrameLayout root. bind looks up the eight children by ID in a fixed order and breaks
 * at the first one missing, throwing a NullPointerException that names its resource. Otherwise it
 * casts the root and passes everything to the constructor. getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoGalleryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Hosts Compose content and is a separate view from the ViewPager2 pager.
   */
  @NonNull
  public final ComposeView adImageComposePager;

  @NonNull
  public final FrameLayout contactFormContainer;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final LinearLayout pagerBottomDetails;

  /**
   * A plain View, so bind does not cast it.
   */
  @NonNull
  public final View photoIndicator;

  @NonNull
  public final TextView photoPosition;

  @NonNull
  public final TextView photosCounter;

  /**
   * A CoordinatorLayout distinct from the FrameLayout root.
   */
  @NonNull
  public final CoordinatorLayout snackBarContainer;

  /**
   * Arguments follow the field order. photoPosition and photosCounter are both TextView, so
   * swapping them compiles but binds the wrong view.
   */
  public PhotoGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView adImageComposePager, @NonNull FrameLayout contactFormContainer,
      @NonNull ViewPager2 pager, @NonNull LinearLayout pagerBottomDetails,
      @NonNull View photoIndicator, @NonNull TextView photoPosition, @NonNull TextView photosCounter,
      @NonNull CoordinatorLayout snackBarContainer) {
    this.rootView = rootView;
    this.adImageComposePager = adImageComposePager;
    this.contactFormContainer = contactFormContainer;
    this.pager = pager;
    this.pagerBottomDetails = pagerBottomDetails;
    this.photoIndicator = photoIndicator;
    this.photoPosition = photoPosition;
    this.photosCounter = photosCounter;
    this.snackBarContainer = snackBarContainer;
  }

  @NonNull
  public static PhotoGalleryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it still names the missing view.
    int id;
    missingId: {
      // If pager is absent, the first two lookups succeed, id is set to pager's ID, and the
      // following five views are never checked.
      id = resources.ResourceIds.adImageComposePager;
      ComposeView adImageComposePager = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (adImageComposePager == null) {
        break missingId;
      }

      id = resources.ResourceIds.contactFormContainer;
      FrameLayout contactFormContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactFormContainer == null) {
        break missingId;
      }

      id = resources.ResourceIds.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = resources.ResourceIds.pagerBottomDetails;
      LinearLayout pagerBottomDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagerBottomDetails == null) {
        break missingId;
      }

      id = resources.ResourceIds.photoIndicator;
      View photoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoIndicator == null) {
        break missingId;
      }

      id = resources.ResourceIds.photoPosition;
      TextView photoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoPosition == null) {
        break missingId;
      }

      id = resources.ResourceIds.photosCounter;
      TextView photosCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photosCounter == null) {
        break missingId;
      }

      id = resources.ResourceIds.snackBarContainer;
      CoordinatorLayout snackBarContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed. A root that is not a FrameLayout
      // then throws ClassCastException.
      return new PhotoGalleryBinding((FrameLayout) rootView, adImageComposePager,
          contactFormContainer, pager, pagerBottomDetails, photoIndicator, photoPosition,
          photosCounter, snackBarContainer);
    }
    // getResourceName yields the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
