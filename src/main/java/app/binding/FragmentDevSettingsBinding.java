/*
 * Holds typed references to a large layout of buttons, switches, radio buttons, text inputs, card
 * containers and linear layouts under a RelativeLayout root. inflate inflates the layout detached,
 * optionally adds it to the given parent, and delegates to bind. bind finds each of the 46
 * required child views by id, in the same order as the fields, then passes them to the
 * constructor. The first id that resolves to no view aborts the bind with a NullPointerException
 * naming that resource, so a binding returned by bind has a non-null view in every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is final and assigned once in the constructor; nothing in this class reads or
 * changes the views afterwards, so state such as switch positions or typed text lives in the views
 * themselves.
 */
public final class FragmentDevSettingsBinding implements ViewBinding {
  /**
   * The inflated layout root, cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button badgeAchievementButton;

  @NonNull
  public final Button bindFcmTokenButton;

  @NonNull
  public final Button ciamCredentialsExpire;

  @NonNull
  public final Button ciamInvalidateAuthToken;

  @NonNull
  public final Button ciamInvalidateRefreshToken;

  @NonNull
  public final CardView cmtSetting;

  /**
   * Uses the framework android.widget.Switch rather than an AppCompat or Material switch; every
   * Switch field here has that same class.
   */
  @NonNull
  public final Switch cmtStaging;

  /**
   * customChoice, productionChoice and stagingChoice are held as separate AppCompatRadioButton
   * references alongside hostChoiceGroup, so callers can address each button directly.
   */
  @NonNull
  public final AppCompatRadioButton customChoice;

  @NonNull
  public final Switch deliveryNewPost;

  @NonNull
  public final CardView deliveryPLSetting;

  @NonNull
  public final Switch deliveryPLStaging;

  @NonNull
  public final Switch deliveryStaging;

  @NonNull
  public final CardView deliveryUASetting;

  /**
   * Display views such as this TextView are required just like the controls; removing one from the
   * layout breaks the whole bind.
   */
  @NonNull
  public final TextView fcmToken;

  @NonNull
  public final LinearLayout fcmTokenInfo;

  @NonNull
  public final Button featureFlagsPanelButton;

  @NonNull
  public final EditText feedbackIdText;

  @NonNull
  public final CardView homescreenSourceSetting;

  @NonNull
  public final Switch homescreenSourceSwitch;

  @NonNull
  public final RadioGroup hostChoiceGroup;

  @NonNull
  public final Button laquesisDevPanelButton;

  @NonNull
  public final LinearLayout linearlayoutSurveys;

  @NonNull
  public final CardView ninjaDebugLogContainer;

  @NonNull
  public final Switch ninjaDebugLogSwitch;

  @NonNull
  public final Switch onOffSwitch;

  @NonNull
  public final AppCompatRadioButton productionChoice;

  @NonNull
  public final CardView rateAppSetting;

  @NonNull
  public final Switch rateAppSwitch;

  @NonNull
  public final Button rateButtonWithFeedbackId;

  /**
   * Typed as Switch despite the Button suffix in its name, so it carries a checked state rather
   * than acting only as a push button.
   */
  @NonNull
  public final Switch rateSellerButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button scanQRForSurveyButton;

  @NonNull
  public final CardView sellerRepSetting;

  @NonNull
  public final Switch sellerRepStagingSwitch;

  @NonNull
  public final EditText serviceHost;

  @NonNull
  public final CardView serviceHostSetting;

  @NonNull
  public final TextView sessionLong;

  @NonNull
  public final LinearLayout sessionLongInfo;

  /**
   * A LinearLayout child, distinct from the RelativeLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final Button showSurveyButton;

  @NonNull
  public final AppCompatRadioButton stagingChoice;

  /**
   * A Material TextInputLayout, bound from the snake_case id text_input_layout.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Button trackerPanelButton;

  @NonNull
  public final Switch trackerPanelSwitch;

  @NonNull
  public final EditText triggerNameEditText;

  @NonNull
  public final Button triggerPushButton;

  public FragmentDevSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button badgeAchievementButton, @NonNull Button bindFcmTokenButton,
      @NonNull Button ciamCredentialsExpire, @NonNull Button ciamInvalidateAuthToken,
      @NonNull Button ciamInvalidateRefreshToken, @NonNull CardView cmtSetting,
      @NonNull Switch cmtStaging, @NonNull AppCompatRadioButton customChoice,
      @NonNull Switch deliveryNewPost, @NonNull CardView deliveryPLSetting,
      @NonNull Switch deliveryPLStaging, @NonNull Switch deliveryStaging,
      @NonNull CardView deliveryUASetting, @NonNull TextView fcmToken,
      @NonNull LinearLayout fcmTokenInfo, @NonNull Button featureFlagsPanelButton,
      @NonNull EditText feedbackIdText, @NonNull CardView homescreenSourceSetting,
      @NonNull Switch homescreenSourceSwitch, @NonNull RadioGroup hostChoiceGroup,
      @NonNull Button laquesisDevPanelButton, @NonNull LinearLayout linearlayoutSurveys,
      @NonNull CardView ninjaDebugLogContainer, @NonNull Switch ninjaDebugLogSwitch,
      @NonNull Switch onOffSwitch, @NonNull AppCompatRadioButton productionChoice,
      @NonNull CardView rateAppSetting, @NonNull Switch rateAppSwitch,
      @NonNull Button rateButtonWithFeedbackId, @NonNull Switch rateSellerButton,
      @NonNull Button saveButton, @NonNull Button scanQRForSurveyButton,
      @NonNull CardView sellerRepSetting, @NonNull Switch sellerRepStagingSwitch,
      @NonNull EditText serviceHost, @NonNull CardView serviceHostSetting,
      @NonNull TextView sessionLong, @NonNull LinearLayout sessionLongInfo,
      @NonNull LinearLayout settingsLayout, @NonNull Button showSurveyButton,
      @NonNull AppCompatRadioButton stagingChoice, @NonNull TextInputLayout textInputLayout,
      @NonNull Button trackerPanelButton, @NonNull Switch trackerPanelSwitch,
      @NonNull EditText triggerNameEditText, @NonNull Button triggerPushButton) {
    this.rootView = rootView;
    this.badgeAchievementButton = badgeAchievementButton;
    this.bindFcmTokenButton = bindFcmTokenButton;
    this.ciamCredentialsExpire = ciamCredentialsExpire;
    this.ciamInvalidateAuthToken = ciamInvalidateAuthToken;
    this.ciamInvalidateRefreshToken = ciamInvalidateRefreshToken;
    this.cmtSetting = cmtSetting;
    this.cmtStaging = cmtStaging;
    this.customChoice = customChoice;
    this.deliveryNewPost = deliveryNewPost;
    this.deliveryPLSetting = deliveryPLSetting;
    this.deliveryPLStaging = deliveryPLStaging;
    this.deliveryStaging = deliveryStaging;
    this.deliveryUASetting = deliveryUASetting;
    this.fcmToken = fcmToken;
    this.fcmTokenInfo = fcmTokenInfo;
    this.featureFlagsPanelButton = featureFlagsPanelButton;
    this.feedbackIdText = feedbackIdText;
    this.homescreenSourceSetting = homescreenSourceSetting;
    this.homescreenSourceSwitch = homescreenSourceSwitch;
    this.hostChoiceGroup = hostChoiceGroup;
    this.laquesisDevPanelButton = laquesisDevPanelButton;
    this.linearlayoutSurveys = linearlayoutSurveys;
    this.ninjaDebugLogContainer = ninjaDebugLogContainer;
    this.ninjaDebugLogSwitch = ninjaDebugLogSwitch;
    this.onOffSwitch = onOffSwitch;
    this.productionChoice = productionChoice;
    this.rateAppSetting = rateAppSetting;
    this.rateAppSwitch = rateAppSwitch;
    this.rateButtonWithFeedbackId = rateButtonWithFeedbackId;
    this.rateSellerButton = rateSellerButton;
    this.saveButton = saveButton;
    this.scanQRForSurveyButton = scanQRForSurveyButton;
    this.sellerRepSetting = sellerRepSetting;
    this.sellerRepStagingSwitch = sellerRepStagingSwitch;
    this.serviceHost = serviceHost;
    this.serviceHostSetting = serviceHostSetting;
    this.sessionLong = sessionLong;
    this.sessionLongInfo = sessionLongInfo;
    this.settingsLayout = settingsLayout;
    this.showSurveyButton = showSurveyButton;
    this.stagingChoice = stagingChoice;
    this.textInputLayout = textInputLayout;
    this.trackerPanelButton = trackerPanelButton;
    this.trackerPanelSwitch = trackerPanelSwitch;
    this.triggerNameEditText = triggerNameEditText;
    this.triggerPushButton = triggerPushButton;
  }

  /**
   * Returns the RelativeLayout root, the view a host attaches or returns after inflating.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here; pass a null parent with attachToParent false to
   * get a detached root.
   */
  @NonNull
  public static FragmentDevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root, which bind needs,
    // while the parent still supplies layout params; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(resources.ResourceLayouts.fragment_dev_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a RelativeLayout and which contains every
   * required id.
   */
  @NonNull
  public static FragmentDevSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Labeled block: every failed lookup breaks out to the code after it, which no other path
    // reaches because the block ends with a return.
    missingId: {
      // Lookups run in field order, so with several views absent the message names the earliest
      // one: if both cmtSetting and saveButton are missing, the exception reports cmtSetting.
      id = resources.ResourceIds.badgeAchievementButton;
      // findChildViewById returns null when no descendant has the id; its generic result is cast
      // to the declared type, so a view of another class under this id throws ClassCastException
      // here instead of reaching the missing-view path.
      Button badgeAchievementButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeAchievementButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.bindFcmTokenButton;
      Button bindFcmTokenButton = ViewBindings.findChildViewById(rootView, id);
      if (bindFcmTokenButton == null) {
        break missingId;
      }

      // Resource ids in snake_case map to camelCase fields: ciam_credentials_expire becomes
      // ciamCredentialsExpire, and the next two lookups follow the same pattern.
      id = resources.ResourceIds.ciam_credentials_expire;
      Button ciamCredentialsExpire = ViewBindings.findChildViewById(rootView, id);
      if (ciamCredentialsExpire == null) {
        break missingId;
      }

      id = resources.ResourceIds.ciam_invalidate_auth_token;
      Button ciamInvalidateAuthToken = ViewBindings.findChildViewById(rootView, id);
      if (ciamInvalidateAuthToken == null) {
        break missingId;
      }

      id = resources.ResourceIds.ciam_invalidate_refresh_token;
      Button ciamInvalidateRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (ciamInvalidateRefreshToken == null) {
        break missingId;
      }

      // Each lookup starts from rootView rather than from inside a card, so a control found later
      // only needs to exist somewhere in the tree, not under a particular CardView.
      id = resources.ResourceIds.cmtSetting;
      CardView cmtSetting = ViewBindings.findChildViewById(rootView, id);
      if (cmtSetting == null) {
        break missingId;
      }

      id = resources.ResourceIds.cmtStaging;
      Switch cmtStaging = ViewBindings.findChildViewById(rootView, id);
      if (cmtStaging == null) {
        break missingId;
      }

      // Each radio button is required on its own; a layout that drops one choice fails the whole
      // bind.
      id = resources.ResourceIds.customChoice;
      AppCompatRadioButton customChoice = ViewBindings.findChildViewById(rootView, id);
      if (customChoice == null) {
        break missingId;
      }

      id = resources.ResourceIds.deliveryNewPost;
      Switch deliveryNewPost = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNewPost == null) {
        break missingId;
      }

      id = resources.ResourceIds.deliveryPLSetting;
      CardView deliveryPLSetting = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPLSetting == null) {
        break missingId;
      }

      id = resources.ResourceIds.deliveryPLStaging;
      Switch deliveryPLStaging = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPLStaging == null) {
        break missingId;
      }

      id = resources.ResourceIds.deliveryStaging;
      Switch deliveryStaging = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStaging == null) {
        break missingId;
      }

      id = resources.ResourceIds.deliveryUASetting;
      CardView deliveryUASetting = ViewBindings.findChildViewById(rootView, id);
      if (deliveryUASetting == null) {
        break missingId;
      }

      // fcmToken and fcmTokenInfo are separate required lookups, so both the TextView and the
      // LinearLayout with id fcmTokenInfo must be present.
      id = resources.ResourceIds.fcmToken;
      TextView fcmToken = ViewBindings.findChildViewById(rootView, id);
      if (fcmToken == null) {
        break missingId;
      }

      id = resources.ResourceIds.fcmTokenInfo;
      LinearLayout fcmTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (fcmTokenInfo == null) {
        break missingId;
      }

      id = resources.ResourceIds.featureFlagsPanelButton;
      Button featureFlagsPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagsPanelButton == null) {
        break missingId;
      }

      // EditText fields are returned as they are; reading or validating their text is left to
      // callers of the binding.
      id = resources.ResourceIds.feedbackIdText;
      EditText feedbackIdText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIdText == null) {
        break missingId;
      }

      id = resources.ResourceIds.homescreenSourceSetting;
      CardView homescreenSourceSetting = ViewBindings.findChildViewById(rootView, id);
      if (homescreenSourceSetting == null) {
        break missingId;
      }

      id = resources.ResourceIds.homescreenSourceSwitch;
      Switch homescreenSourceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homescreenSourceSwitch == null) {
        break missingId;
      }

      // Lookup order follows the field list, not the layout's structure, so nesting of views does
      // not change the sequence or which id gets reported.
      id = resources.ResourceIds.hostChoiceGroup;
      RadioGroup hostChoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (hostChoiceGroup == null) {
        break missingId;
      }

      id = resources.ResourceIds.laquesisDevPanelButton;
      Button laquesisDevPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (laquesisDevPanelButton == null) {
        break missingId;
      }

      // bind reads this through resources.ResourceIds.linearlayout_surveys, so renaming the layout
      // id requires updating this lookup.
      id = resources.ResourceIds.linearlayout_surveys;
      LinearLayout linearlayoutSurveys = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSurveys == null) {
        break missingId;
      }

      id = resources.ResourceIds.ninjaDebugLogContainer;
      CardView ninjaDebugLogContainer = ViewBindings.findChildViewById(rootView, id);
      if (ninjaDebugLogContainer == null) {
        break missingId;
      }

      id = resources.ResourceIds.ninjaDebugLogSwitch;
      Switch ninjaDebugLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ninjaDebugLogSwitch == null) {
        break missingId;
      }

      id = resources.ResourceIds.onOffSwitch;
      Switch onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = resources.ResourceIds.productionChoice;
      AppCompatRadioButton productionChoice = ViewBindings.findChildViewById(rootView, id);
      if (productionChoice == null) {
        break missingId;
      }

      id = resources.ResourceIds.rateAppSetting;
      CardView rateAppSetting = ViewBindings.findChildViewById(rootView, id);
      if (rateAppSetting == null) {
        break missingId;
      }

      id = resources.ResourceIds.rateAppSwitch;
      Switch rateAppSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rateAppSwitch == null) {
        break missingId;
      }

      id = resources.ResourceIds.rateButtonWithFeedbackId;
      Button rateButtonWithFeedbackId = ViewBindings.findChildViewById(rootView, id);
      if (rateButtonWithFeedbackId == null) {
        break missingId;
      }

      // Declared as Switch here too; a plain Button under this id would fail the cast rather than
      // report a missing view.
      id = resources.ResourceIds.rateSellerButton;
      Switch rateSellerButton = ViewBindings.findChildViewById(rootView, id);
      if (rateSellerButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.scanQRForSurveyButton;
      Button scanQRForSurveyButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQRForSurveyButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.sellerRepSetting;
      CardView sellerRepSetting = ViewBindings.findChildViewById(rootView, id);
      if (sellerRepSetting == null) {
        break missingId;
      }

      id = resources.ResourceIds.sellerRepStagingSwitch;
      Switch sellerRepStagingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sellerRepStagingSwitch == null) {
        break missingId;
      }

      // serviceHost (an EditText) and serviceHostSetting (a CardView) are separate ids, and both
      // must exist.
      id = resources.ResourceIds.serviceHost;
      EditText serviceHost = ViewBindings.findChildViewById(rootView, id);
      if (serviceHost == null) {
        break missingId;
      }

      id = resources.ResourceIds.serviceHostSetting;
      CardView serviceHostSetting = ViewBindings.findChildViewById(rootView, id);
      if (serviceHostSetting == null) {
        break missingId;
      }

      id = resources.ResourceIds.sessionLong;
      TextView sessionLong = ViewBindings.findChildViewById(rootView, id);
      if (sessionLong == null) {
        break missingId;
      }

      id = resources.ResourceIds.sessionLongInfo;
      LinearLayout sessionLongInfo = ViewBindings.findChildViewById(rootView, id);
      if (sessionLongInfo == null) {
        break missingId;
      }

      id = resources.ResourceIds.settingsLayout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.showSurveyButton;
      Button showSurveyButton = ViewBindings.findChildViewById(rootView, id);
      if (showSurveyButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.stagingChoice;
      AppCompatRadioButton stagingChoice = ViewBindings.findChildViewById(rootView, id);
      if (stagingChoice == null) {
        break missingId;
      }

      // The view under text_input_layout must be a TextInputLayout or a subclass of it.
      id = resources.ResourceIds.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.trackerPanelButton;
      Button trackerPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (trackerPanelButton == null) {
        break missingId;
      }

      // trackerPanelButton and trackerPanelSwitch are separate views of different types, each with
      // its own id and its own failure point.
      id = resources.ResourceIds.trackerPanelSwitch;
      Switch trackerPanelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackerPanelSwitch == null) {
        break missingId;
      }

      id = resources.ResourceIds.triggerNameEditText;
      EditText triggerNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (triggerNameEditText == null) {
        break missingId;
      }

      // Last lookup: control reaches the constructor call only after this one succeeds.
      id = resources.ResourceIds.triggerPushButton;
      Button triggerPushButton = ViewBindings.findChildViewById(rootView, id);
      if (triggerPushButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, and the arguments must follow the constructor's
      // parameter order exactly, since a Button or Switch in the wrong slot still compiles.
      return new FragmentDevSettingsBinding((RelativeLayout) rootView, badgeAchievementButton,
          bindFcmTokenButton, ciamCredentialsExpire, ciamInvalidateAuthToken,
          ciamInvalidateRefreshToken, cmtSetting, cmtStaging, customChoice, deliveryNewPost,
          deliveryPLSetting, deliveryPLStaging, deliveryStaging, deliveryUASetting, fcmToken,
          fcmTokenInfo, featureFlagsPanelButton, feedbackIdText, homescreenSourceSetting,
          homescreenSourceSwitch, hostChoiceGroup, laquesisDevPanelButton, linearlayoutSurveys,
          ninjaDebugLogContainer, ninjaDebugLogSwitch, onOffSwitch, productionChoice, rateAppSetting,
          rateAppSwitch, rateButtonWithFeedbackId, rateSellerButton, saveButton,
          scanQRForSurveyButton, sellerRepSetting, sellerRepStagingSwitch, serviceHost,
          serviceHostSetting, sessionLong, sessionLongInfo, settingsLayout, showSurveyButton,
          stagingChoice, textInputLayout, trackerPanelButton, trackerPanelSwitch, triggerNameEditText,
          triggerPushButton);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing saveButton
    // would be reported as 'Missing required view with ID: <package>:id/saveButton'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
