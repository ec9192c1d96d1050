/*
 * View binding for the ad pager screen. bind finds the pager among the root's children or throws,
 * naming the missing id. inflate builds the layout with no parent and binds it. The root must be a
 * FrameLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fixeads.olxportugal.R;

/**
 * The ad pager (AdActivity, layout ad_activity): the pager of ad pages over the snackbar's
 * container. Written from AdActivity, its one user (binding.root, binding.pager).
 */
public final class AdActivityBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  @NonNull public final ViewPager2 pager;

  private AdActivityBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller places getRoot() itself, for instance
    // as the activity's content.
    return bind(inflater.inflate(R.layout.ad_activity, null, false));
  }

  @NonNull
  public static AdActivityBinding bind(@NonNull View rootView) {
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    if (pager == null) {
      // The exception names the id's resource name, so a renamed or removed pager id fails at bind
      // time, not later.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pager)));
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new AdActivityBinding((FrameLayout) rootView, pager);
  }
}
