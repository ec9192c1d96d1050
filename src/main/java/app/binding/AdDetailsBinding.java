/*
 * Holds typed references to the views of the ad details screen, rooted at a CoordinatorLayout, and
 * builds them all in one pass through bind. bind looks up each id under the given root in a fixed
 * order. It wraps the two included layouts in their own bindings, SearchLayoutBinding for
 * adMessage and AdChatBarBinding for chatBar, and passes everything to the constructor; getRoot
 * then returns the root bind was given. A missing view stops the lookups at the first gap and
 * throws with that id's resource name, so a binding either has every view or is not created.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView;

import pl.velvolin.app.ad.fragment.AdDetailsDivider;
import pl.velvolin.app.ad.views.AdSectionTitleWidget;
import pl.velvolin.app.ad.views.AdUserMapPositionWidget;
import pl.velvolin.features.lanvomex.ui.view.DeliveryButton;

import app.res.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView meldaVel;

  @NonNull
  public final AdDetailsDivider meldaVelSeparator;

  @NonNull
  public final FrameLayout adCompatibilityBatchContainer;

  @NonNull
  public final ComposeView adCompatibilityContainer;

  @NonNull
  public final ComposeView adDescription;

  @NonNull
  public final AdDetailsDivider adDescriptionSeparator;

  @NonNull
  public final AdSectionTitleWidget adDetailsPriceTitle;

  @NonNull
  public final AdDetailsDivider adDetailsSeparator;

  @NonNull
  public final ComposeView adIdViews;

  @NonNull
  public final BaxterAdView adLinkBaxterAdvertisement;

  @NonNull
  public final LinearLayout adLinkContainer;

  @NonNull
  public final AdUserMapPositionWidget adMap;

  @NonNull
  public final AdDetailsDivider adMapSeparator;

  /**
   * Binding of the included layout under id adMessage, made by SearchLayoutBinding.bind from the
   * included root view, so callers reach the included children through it rather than through a
   * raw View.
   */
  @NonNull
  public final SearchLayoutBinding adMessage;

  @NonNull
  public final ScrollView adScrollContent;

  @NonNull
  public final ComposeView adSectionBaxterUnderParameters;

  @NonNull
  public final ComposeView adSectionParameters;

  /**
   * Only the container view is held; nothing in this binding places a fragment in it.
   */
  @NonNull
  public final FragmentContainerView adSectionSellerFragment;

  @NonNull
  public final ComposeView adSliders;

  @NonNull
  public final ComposeView adSpecializations;

  @NonNull
  public final ComposeView adTopBar;

  /**
   * Binding of the included chat bar, made by AdChatBarBinding.bind, which goes through the data
   * binding mapper for the chat bar layout instead of plain id lookups.
   */
  @NonNull
  public final AdChatBarBinding chatBar;

  /** The included contact bar, as AdFragment reads it: the chat bar's binding. */
  @NonNull
  public final AdChatBarBinding contactForm;

  @NonNull
  public final ComposeView compatibilityTopInfo;

  @NonNull
  public final FrameLayout deliveryContainer;

  @NonNull
  public final AdDetailsDivider deliveryDivider;

  @NonNull
  public final ComposeView deliverySkeleton;

  @NonNull
  public final LinearLayout deliveryUaContainer;

  @NonNull
  public final FloatingActionButton floatingFavoriteButton;

  /**
   * The field keeps pointing at the stub even after ViewStub.inflate replaces it in the hierarchy,
   * so the inflated view has to be taken from the inflate call.
   */
  @NonNull
  public final ViewStub medicalWarningBannerStub;

  @NonNull
  public final ViewStub reportAdViewStub;

  @NonNull
  public final DeliveryButton lanvomexBtnFirst;

  @NonNull
  public final ComposeView traderInfoConsumerRights;

  @NonNull
  public final AdDetailsDivider traderInfoConsumerRightsSeparator;

  /**
   * Stores each argument as given with no checks; bind is the path that ensures none of them is
   * null. The single chatBar argument fills both chatBar and contactForm.
   */
  public AdDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView meldaVel,
      @NonNull AdDetailsDivider meldaVelSeparator,
      @NonNull FrameLayout adCompatibilityBatchContainer,
      @NonNull ComposeView adCompatibilityContainer, @NonNull ComposeView adDescription,
      @NonNull AdDetailsDivider adDescriptionSeparator,
      @NonNull AdSectionTitleWidget adDetailsPriceTitle,
      @NonNull AdDetailsDivider adDetailsSeparator, @NonNull ComposeView adIdViews,
      @NonNull BaxterAdView adLinkBaxterAdvertisement, @NonNull LinearLayout adLinkContainer,
      @NonNull AdUserMapPositionWidget adMap, @NonNull AdDetailsDivider adMapSeparator,
      @NonNull SearchLayoutBinding adMessage, @NonNull ScrollView adScrollContent,
      @NonNull ComposeView adSectionBaxterUnderParameters,
      @NonNull ComposeView adSectionParameters,
      @NonNull FragmentContainerView adSectionSellerFragment, @NonNull ComposeView adSliders,
      @NonNull ComposeView adSpecializations, @NonNull ComposeView adTopBar,
      @NonNull AdChatBarBinding chatBar, @NonNull ComposeView compatibilityTopInfo,
      @NonNull FrameLayout deliveryContainer, @NonNull AdDetailsDivider deliveryDivider,
      @NonNull ComposeView deliverySkeleton, @NonNull LinearLayout deliveryUaContainer,
      @NonNull FloatingActionButton floatingFavoriteButton,
      @NonNull ViewStub medicalWarningBannerStub, @NonNull ViewStub reportAdViewStub,
      @NonNull DeliveryButton lanvomexBtnFirst, @NonNull ComposeView traderInfoConsumerRights,
      @NonNull AdDetailsDivider traderInfoConsumerRightsSeparator) {
    this.rootView = rootView;
    this.meldaVel = meldaVel;
    this.meldaVelSeparator = meldaVelSeparator;
    this.adCompatibilityBatchContainer = adCompatibilityBatchContainer;
    this.adCompatibilityContainer = adCompatibilityContainer;
    this.adDescription = adDescription;
    this.adDescriptionSeparator = adDescriptionSeparator;
    this.adDetailsPriceTitle = adDetailsPriceTitle;
    this.adDetailsSeparator = adDetailsSeparator;
    this.adIdViews = adIdViews;
    this.adLinkBaxterAdvertisement = adLinkBaxterAdvertisement;
    this.adLinkContainer = adLinkContainer;
    this.adMap = adMap;
    this.adMapSeparator = adMapSeparator;
    this.adMessage = adMessage;
    this.adScrollContent = adScrollContent;
    this.adSectionBaxterUnderParameters = adSectionBaxterUnderParameters;
    this.adSectionParameters = adSectionParameters;
    this.adSectionSellerFragment = adSectionSellerFragment;
    this.adSliders = adSliders;
    this.adSpecializations = adSpecializations;
    this.adTopBar = adTopBar;
    this.chatBar = chatBar;
    // contactForm is the same object as chatBar, so anything done through either field shows
    // through the other.
    this.contactForm = chatBar;
    this.compatibilityTopInfo = compatibilityTopInfo;
    this.deliveryContainer = deliveryContainer;
    this.deliveryDivider = deliveryDivider;
    this.deliverySkeleton = deliverySkeleton;
    this.deliveryUaContainer = deliveryUaContainer;
    this.floatingFavoriteButton = floatingFavoriteButton;
    this.medicalWarningBannerStub = medicalWarningBannerStub;
    this.reportAdViewStub = reportAdViewStub;
    this.lanvomexBtnFirst = lanvomexBtnFirst;
    this.traderInfoConsumerRights = traderInfoConsumerRights;
    this.traderInfoConsumerRightsSeparator = traderInfoConsumerRightsSeparator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required view under rootView and returns a filled binding, or throws
   * NullPointerException naming the first id it could not find. Each lookup runs only after the
   * previous one succeeded, so when several views are missing only the first in this order is
   * reported. Example: if adMap is absent, the ids from meldaVel through adLinkContainer have been
   * found, id holds IdRes.adMap, and the message ends with adMap's resource name.
   */
  @NonNull
  public static AdDetailsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id of the view whose
    // lookup failed.
    int id;
    // Breaking out of this block skips the return and falls through to the error after it;
    // completing the block normally always returns from inside.
    missingId: {
      id = IdRes.meldaVel;
      // findChildViewById searches the views under rootView and returns null on a miss; the result
      // is cast to the declared type on assignment, so a view of another type under this id throws
      // ClassCastException.
      ComposeView meldaVel = ViewBindings.findChildViewById(rootView, id);
      if (meldaVel == null) {
        break missingId;
      }

      id = IdRes.meldaVelSeparator;
      AdDetailsDivider meldaVelSeparator = ViewBindings.findChildViewById(rootView, id);
      if (meldaVelSeparator == null) {
        break missingId;
      }

      id = IdRes.adCompatibilityBatchContainer;
      FrameLayout adCompatibilityBatchContainer = ViewBindings.findChildViewById(rootView, id);
      if (adCompatibilityBatchContainer == null) {
        break missingId;
      }

      id = IdRes.adCompatibilityContainer;
      ComposeView adCompatibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (adCompatibilityContainer == null) {
        break missingId;
      }

      id = IdRes.ad_description;
      ComposeView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = IdRes.adDescriptionSeparator;
      AdDetailsDivider adDescriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionSeparator == null) {
        break missingId;
      }

      id = IdRes.ad_details_price_title;
      AdSectionTitleWidget adDetailsPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (adDetailsPriceTitle == null) {
        break missingId;
      }

      id = IdRes.adDetailsSeparator;
      AdDetailsDivider adDetailsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (adDetailsSeparator == null) {
        break missingId;
      }

      id = IdRes.adIdViews;
      ComposeView adIdViews = ViewBindings.findChildViewById(rootView, id);
      if (adIdViews == null) {
        break missingId;
      }

      id = IdRes.adLinkBaxterAdvertisement;
      BaxterAdView adLinkBaxterAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (adLinkBaxterAdvertisement == null) {
        break missingId;
      }

      id = IdRes.adLinkContainer;
      LinearLayout adLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLinkContainer == null) {
        break missingId;
      }

      id = IdRes.adMap;
      AdUserMapPositionWidget adMap = ViewBindings.findChildViewById(rootView, id);
      if (adMap == null) {
        break missingId;
      }

      id = IdRes.adMapSeparator;
      AdDetailsDivider adMapSeparator = ViewBindings.findChildViewById(rootView, id);
      if (adMapSeparator == null) {
        break missingId;
      }

      id = IdRes.adMessage;
      // Included layouts are found as plain Views first and wrapped in their own binding just
      // after.
      View adMessage = ViewBindings.findChildViewById(rootView, id);
      if (adMessage == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a later missing id discards this nested binding
      // together with the rest.
      SearchLayoutBinding binding_adMessage = SearchLayoutBinding.bind(adMessage);

      id = IdRes.adScrollContent;
      ScrollView adScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (adScrollContent == null) {
        break missingId;
      }

      id = IdRes.ad_section_baxter_under_parameters;
      ComposeView adSectionBaxterUnderParameters = ViewBindings.findChildViewById(rootView, id);
      if (adSectionBaxterUnderParameters == null) {
        break missingId;
      }

      id = IdRes.ad_section_parameters;
      ComposeView adSectionParameters = ViewBindings.findChildViewById(rootView, id);
      if (adSectionParameters == null) {
        break missingId;
      }

      id = IdRes.adSectionSellerFragment;
      FragmentContainerView adSectionSellerFragment = ViewBindings.findChildViewById(rootView, id);
      if (adSectionSellerFragment == null) {
        break missingId;
      }

      id = IdRes.ad_sliders;
      ComposeView adSliders = ViewBindings.findChildViewById(rootView, id);
      if (adSliders == null) {
        break missingId;
      }

      id = IdRes.adSpecializations;
      ComposeView adSpecializations = ViewBindings.findChildViewById(rootView, id);
      if (adSpecializations == null) {
        break missingId;
      }

      id = IdRes.adTopBar;
      ComposeView adTopBar = ViewBindings.findChildViewById(rootView, id);
      if (adTopBar == null) {
        break missingId;
      }

      id = IdRes.chatBar;
      View chatBar = ViewBindings.findChildViewById(rootView, id);
      if (chatBar == null) {
        break missingId;
      }
      // The chat bar binding comes from the data binding mapper for
      // LayoutIds.fragment_ad_chat_bar, not from id lookups in this method.
      AdChatBarBinding binding_chatBar = AdChatBarBinding.bind(chatBar);

      id = IdRes.compatibilityTopInfo;
      ComposeView compatibilityTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (compatibilityTopInfo == null) {
        break missingId;
      }

      id = IdRes.deliveryContainer;
      FrameLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = IdRes.deliveryDivider;
      AdDetailsDivider deliveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDivider == null) {
        break missingId;
      }

      id = IdRes.deliverySkeleton;
      ComposeView deliverySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (deliverySkeleton == null) {
        break missingId;
      }

      id = IdRes.deliveryUaContainer;
      LinearLayout deliveryUaContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryUaContainer == null) {
        break missingId;
      }

      id = IdRes.floatingFavoriteButton;
      FloatingActionButton floatingFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingFavoriteButton == null) {
        break missingId;
      }

      id = IdRes.medicalWarningBannerStub;
      ViewStub medicalWarningBannerStub = ViewBindings.findChildViewById(rootView, id);
      if (medicalWarningBannerStub == null) {
        break missingId;
      }

      id = IdRes.reportAdViewStub;
      ViewStub reportAdViewStub = ViewBindings.findChildViewById(rootView, id);
      if (reportAdViewStub == null) {
        break missingId;
      }

      id = IdRes.lanvomex_btn_first;
      DeliveryButton lanvomexBtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (lanvomexBtnFirst == null) {
        break missingId;
      }

      id = IdRes.trader_info_consumer_rights;
      ComposeView traderInfoConsumerRights = ViewBindings.findChildViewById(rootView, id);
      if (traderInfoConsumerRights == null) {
        break missingId;
      }

      id = IdRes.trader_info_consumer_rights_separator;
      AdDetailsDivider traderInfoConsumerRightsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (traderInfoConsumerRightsSeparator == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded; the nested bindings take the place of the raw
      // adMessage and chatBar views in the constructor call.
      return new AdDetailsBinding((CoordinatorLayout) rootView, meldaVel, meldaVelSeparator,
          adCompatibilityBatchContainer, adCompatibilityContainer, adDescription,
          adDescriptionSeparator, adDetailsPriceTitle, adDetailsSeparator, adIdViews,
          adLinkBaxterAdvertisement, adLinkContainer, adMap, adMapSeparator, binding_adMessage,
          adScrollContent, adSectionBaxterUnderParameters, adSectionParameters,
          adSectionSellerFragment, adSliders, adSpecializations, adTopBar, binding_chatBar,
          compatibilityTopInfo, deliveryContainer, deliveryDivider, deliverySkeleton,
          deliveryUaContainer, floatingFavoriteButton, medicalWarningBannerStub, reportAdViewStub,
          lanvomexBtnFirst, traderInfoConsumerRights, traderInfoConsumerRightsSeparator);
    }
    // Turns the failed id into its full resource name for the message; this runs only after a
    // break, when id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
