/*
 * Gives the variants screen's views typed fields so the screen can reach them without lookups.
 * bind takes an already inflated root and finds each of the seventeen child views by id in a fixed
 * order. It binds the variant card's own views through VariantBinding, then builds the holder
 * through the private constructor. The first missing id stops the search and throws a
 * NullPointerException naming that view.
 */
package com.syletia.olx.monetization.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.invoice.binding.VariantBinding;
import com.fixeads.olxportugal.R;

/**
 * Holds the views of the variants screen (variants_fragment): loading, the capacities and types to
 * choose from, the chosen variant's card (a nested VariantBinding), a suggestion and the choose
 * button. Written from VariantsFragment.
 */
public final class VariantsFragmentBinding implements ViewBinding {

  /**
   * Unlike the other fields, the root is private; callers reach it through getRoot.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ProgressBar loading;

  @NonNull public final ScrollView content;

  @NonNull public final TextView adTitle;

  @NonNull public final TextView capacitiesTitle;

  /**
   * This is a ComposeView, so the capacities list is drawn by Compose content set on it while the
   * rest of the screen stays in the view layout.
   */
  @NonNull public final ComposeView capacitiesList;

  @NonNull public final TextView typeTitle;

  @NonNull public final RadioGroup variantTypeSelector;

  @NonNull public final RadioButton businessType;

  @NonNull public final RadioButton premiumType;

  @NonNull public final RadioButton megaType;

  @NonNull public final LinearLayout suggestionCard;

  @NonNull public final TextView suggestionTitle;

  @NonNull public final TextView suggestionSubtitle;

  @NonNull public final Button suggestionCta;

  @NonNull public final TextView durationLabel;

  @NonNull public final Button chooseButton;

  /**
   * Holds the nested card's own binding rather than a view; the card's child views are reached
   * through this binding, not through fields here.
   */
  @NonNull public final VariantBinding variantCard;

  /**
   * Private, so bind is the only way to get an instance, and every field has been found before it
   * is set.
   */
  private VariantsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loading,
      @NonNull ScrollView content,
      @NonNull TextView adTitle,
      @NonNull TextView capacitiesTitle,
      @NonNull ComposeView capacitiesList,
      @NonNull TextView typeTitle,
      @NonNull RadioGroup variantTypeSelector,
      @NonNull RadioButton businessType,
      @NonNull RadioButton premiumType,
      @NonNull RadioButton megaType,
      @NonNull LinearLayout suggestionCard,
      @NonNull TextView suggestionTitle,
      @NonNull TextView suggestionSubtitle,
      @NonNull Button suggestionCta,
      @NonNull TextView durationLabel,
      @NonNull Button chooseButton,
      @NonNull VariantBinding variantCard) {
    // Each argument was already checked non-null by bind, matching the NonNull fields.
    this.rootView = rootView;
    this.loading = loading;
    this.content = content;
    this.adTitle = adTitle;
    this.capacitiesTitle = capacitiesTitle;
    this.capacitiesList = capacitiesList;
    this.typeTitle = typeTitle;
    this.variantTypeSelector = variantTypeSelector;
    this.businessType = businessType;
    this.premiumType = premiumType;
    this.megaType = megaType;
    this.suggestionCard = suggestionCard;
    this.suggestionTitle = suggestionTitle;
    this.suggestionSubtitle = suggestionSubtitle;
    this.suggestionCta = suggestionCta;
    this.durationLabel = durationLabel;
    this.chooseButton = chooseButton;
    this.variantCard = variantCard;
  }

  /**
   * Returns the root as a FrameLayout, a narrower type than ViewBinding's View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here: the caller inflates variants_fragment itself and passes its root,
   * which the cast below requires to be a FrameLayout.
   */
  @NonNull
  public static VariantsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id on the first view not found. For
    // example, if megaType is missing, the nine lookups before it succeed, the seven after it are
    // never made, and the message names megaType.
    missingId: {
      id = R.id.variantsLoading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.variantsContent;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }
      id = R.id.capacitiesTitle;
      TextView capacitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (capacitiesTitle == null) {
        break missingId;
      }
      id = R.id.capacitiesList;
      ComposeView capacitiesList = ViewBindings.findChildViewById(rootView, id);
      if (capacitiesList == null) {
        break missingId;
      }
      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }
      id = R.id.variantTypeSelector;
      RadioGroup variantTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (variantTypeSelector == null) {
        break missingId;
      }
      id = R.id.businessType;
      RadioButton businessType = ViewBindings.findChildViewById(rootView, id);
      if (businessType == null) {
        break missingId;
      }
      id = R.id.premiumType;
      RadioButton premiumType = ViewBindings.findChildViewById(rootView, id);
      if (premiumType == null) {
        break missingId;
      }
      id = R.id.megaType;
      RadioButton megaType = ViewBindings.findChildViewById(rootView, id);
      if (megaType == null) {
        break missingId;
      }
      id = R.id.suggestionCard;
      LinearLayout suggestionCard = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCard == null) {
        break missingId;
      }
      id = R.id.suggestionTitle;
      TextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }
      id = R.id.suggestionSubtitle;
      TextView suggestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionSubtitle == null) {
        break missingId;
      }
      id = R.id.suggestionCta;
      Button suggestionCta = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCta == null) {
        break missingId;
      }
      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }
      id = R.id.chooseButton;
      Button chooseButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseButton == null) {
        break missingId;
      }
      id = R.id.variantCard;
      // Found as a plain View because its children are bound next by VariantBinding.bind rather
      // than here.
      View variantCard = ViewBindings.findChildViewById(rootView, id);
      if (variantCard == null) {
        break missingId;
      }
      VariantBinding binding_variantCard = VariantBinding.bind(variantCard);
      // The cast requires the given root to be a FrameLayout; any other view throws
      // ClassCastException.
      return new VariantsFragmentBinding((FrameLayout) rootView, loading, content, adTitle, capacitiesTitle, capacitiesList, typeTitle, variantTypeSelector, businessType, premiumType, megaType, suggestionCard, suggestionTitle, suggestionSubtitle, suggestionCta, durationLabel, chooseButton, binding_variantCard);
    }
    // getResourceName turns the stored id into its full name (package, type and entry) for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
