/*
 * Ties the features sheet layout to typed fields. inflate builds the view tree from
 * R.layout.features_sheet and passes its root to bind. bind looks up the five required children by
 * id and either returns a binding holding them or throws naming the first one not found. The
 * binding only keeps references: it sets no listeners and no pager adapter.
 */
package app.invoice.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fixeads.olxportugal.R;
import com.norravia.ui.common.pager.CirclePageIndicator;

/**
 * Holds the views of the features sheet (features_sheet): the close button, the pager of feature
 * pages, its page indicator and the previous/next arrows. Written from FeaturesBottomSheet.
 */
public final class FeaturesSheetBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView closeButton;

  @NonNull public final ImageView featureLeft;

  @NonNull public final ImageView featureRight;

  @NonNull public final CirclePageIndicator featuresPageIndicator;

  @NonNull public final ViewPager featuresViewPager;

  public FeaturesSheetBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView closeButton,
      @NonNull ImageView featureLeft,
      @NonNull ImageView featureRight,
      @NonNull CirclePageIndicator featuresPageIndicator,
      @NonNull ViewPager featuresViewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.featureLeft = featureLeft;
    this.featureRight = featureRight;
    this.featuresPageIndicator = featuresPageIndicator;
    this.featuresViewPager = featuresViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only shapes the inflated root's layout params. Attaching is
    // done by the addView below, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.features_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it was
    // looking for, so the lines after the block report that id. The checks run close_button,
    // feature_left, feature_right, features_page_indicator and then features_view_pager, and only
    // the first missing one is named. On success the method returns from inside the block.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.feature_left;
      ImageView featureLeft = ViewBindings.findChildViewById(rootView, id);
      if (featureLeft == null) {
        break missingId;
      }
      id = R.id.feature_right;
      ImageView featureRight = ViewBindings.findChildViewById(rootView, id);
      if (featureRight == null) {
        break missingId;
      }
      id = R.id.features_page_indicator;
      CirclePageIndicator featuresPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (featuresPageIndicator == null) {
        break missingId;
      }
      id = R.id.features_view_pager;
      ViewPager featuresViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featuresViewPager == null) {
        break missingId;
      }
      return new FeaturesSheetBinding((LinearLayout) rootView, closeButton, featureLeft, featureRight,
          featuresPageIndicator, featuresViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
