/*
 * Binds an already inflated ad gallery layout: a FrameLayout root with a Compose image pager, a
 * scrollable photo host, a view pager with its page indicator, and a stub for the no-photo state.
 * bind checks the five children in a fixed order and throws on the first one missing. getRoot
 * returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.norravia.common.ui.NestedScrollableHost;
import com.norravia.ui.common.pager.CirclePageIndicator;
import com.norravia.ui.common.pager.ExtendedViewPager;

public final class AdGalleryBinding implements androidx.viewbinding.ViewBinding {
    public final ComposeView adImagePager;
    public final NestedScrollableHost photoContainer;
    public final FrameLayout rootView;
    public final ViewStub noPhotoStub;
    public final ExtendedViewPager galleryPager;
    public final CirclePageIndicator galleryIndicator;

    /**
     * The parameter order differs from the field order: the indicator comes before the pager here,
     * so callers must pass views in exactly this positional order.
     */
    public AdGalleryBinding(FrameLayout frameLayout, ComposeView composeView, NestedScrollableHost nestedScrollableHost, CirclePageIndicator circlePageIndicator, ExtendedViewPager extendedViewPager, ViewStub viewStub) {
        this.rootView = frameLayout;
        this.adImagePager = composeView;
        this.photoContainer = nestedScrollableHost;
        this.galleryIndicator = circlePageIndicator;
        this.galleryPager = extendedViewPager;
        this.noPhotoStub = viewStub;
    }

    public static AdGalleryBinding bind(View view) {
        // i always holds the id of the lookup in progress, so when any nested check fails the
        // throw below names exactly that id; for example, a missing galleryPager leaves i at
        // galleryPager.
        int i = res.IdRes.adImagePager;
        ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (composeView != null) {
            i = res.IdRes.ad_photo_container;
            NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (nestedScrollableHost != null) {
                i = res.IdRes.galleryIndicator;
                CirclePageIndicator circlePageIndicator = (CirclePageIndicator) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (circlePageIndicator != null) {
                    i = res.IdRes.galleryPager;
                    ExtendedViewPager extendedViewPager = (ExtendedViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (extendedViewPager != null) {
                        i = res.IdRes.no_photo_stub;
                        ViewStub viewStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (viewStub != null) {
                            // The root is cast to FrameLayout, so binding any other root type
                            // throws ClassCastException.
                            return new AdGalleryBinding((FrameLayout) view, composeView, nestedScrollableHost, circlePageIndicator, extendedViewPager, viewStub);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
