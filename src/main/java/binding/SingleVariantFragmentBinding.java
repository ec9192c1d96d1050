/*
 * Wraps an inflated single-variant layout so the fragment reaches its eleven child views through
 * typed fields instead of repeated lookups. The only way in is bind, which searches the given root
 * for each required id in a fixed order and reports the first absent one by its resource name. The
 * variant card is the one child that is itself wrapped, by handing its view to
 * VariantBinding.bind.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.invoice.binding.VariantBinding;
import com.fixeads.olxportugal.R;

/**
 * Holds the views of the single-variant screen (single_variant_fragment): loading, the ad's title,
 * the variant type label and selector, the variant's card (a nested VariantBinding), the duration
 * and the choose button. Written from SingleVariantFragment.
 */
public final class SingleVariantFragmentBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot; bind casts the given view to FrameLayout, so a root
   * of any other type fails with ClassCastException before a binding exists.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ProgressBar loading;

  @NonNull public final ScrollView content;

  @NonNull public final TextView title;

  @NonNull public final TextView variantTypeLabel;

  @NonNull public final RadioGroup variantTypeSelector;

  @NonNull public final RadioButton businessType;

  @NonNull public final RadioButton middleType;

  @NonNull public final RadioButton premiumType;

  /**
   * A binding rather than a view: bind finds the card's root by id and wraps it, so its inner
   * views are reached as variantCard's fields.
   */
  @NonNull public final VariantBinding variantCard;

  @NonNull public final TextView durationLabel;

  @NonNull public final Button chooseButton;

  /**
   * Private, so instances come only from bind, after every field has been found non-null.
   */
  private SingleVariantFragmentBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull ScrollView content, @NonNull TextView title, @NonNull TextView variantTypeLabel,
      @NonNull RadioGroup variantTypeSelector, @NonNull RadioButton businessType,
      @NonNull RadioButton middleType, @NonNull RadioButton premiumType,
      @NonNull VariantBinding variantCard, @NonNull TextView durationLabel,
      @NonNull Button chooseButton) {
    this.rootView = rootView;
    this.loading = loading;
    this.content = content;
    this.title = title;
    this.variantTypeLabel = variantTypeLabel;
    this.variantTypeSelector = variantTypeSelector;
    this.businessType = businessType;
    this.middleType = middleType;
    this.premiumType = premiumType;
    this.variantCard = variantCard;
    this.durationLabel = durationLabel;
    this.chooseButton = chooseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleVariantFragmentBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, on a miss, it still holds the id that failed; the
    // message after the block reads it.
    int id;
    // Every failed lookup breaks out of this labeled block; only when all eleven are found does
    // the return inside it run, so falling past the block always means one id is missing.
    missingId: {
      id = R.id.singleVariantLoading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.singleVariantContent;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.singleVariantTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.variantTypeLabel;
      TextView variantTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (variantTypeLabel == null) {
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
      id = R.id.middleType;
      RadioButton middleType = ViewBindings.findChildViewById(rootView, id);
      if (middleType == null) {
        break missingId;
      }
      id = R.id.premiumType;
      RadioButton premiumType = ViewBindings.findChildViewById(rootView, id);
      if (premiumType == null) {
        break missingId;
      }
      id = R.id.variantCard;
      // Looked up as a plain View, since only its id is needed here; typed access comes from
      // wrapping it on the next line.
      View variantCard = ViewBindings.findChildViewById(rootView, id);
      if (variantCard == null) {
        break missingId;
      }
      VariantBinding binding_variantCard = VariantBinding.bind(variantCard);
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
      return new SingleVariantFragmentBinding((FrameLayout) rootView, loading, content, title,
          variantTypeLabel, variantTypeSelector, businessType, middleType, premiumType,
          binding_variantCard, durationLabel, chooseButton);
    }
    // getResourceName turns the saved id into its package:type/entry form, so a missing title
    // gives a message ending in :id/singleVariantTitle rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
