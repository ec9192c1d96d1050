/*
 * Gives typed access to the views of a variant layout, including one nested section that has its
 * own binding. bind finds each required descendant of the root and, for the take-rate section,
 * passes the found child view to VariantTakeRateBinding.bind. The resulting nested binding is
 * stored in place of a plain view. The root serves both as rootView and as variantContainer. Any
 * missing view, in this layout or the nested one, ends construction with an exception naming the
 * missing id.
 */
package app.invoice.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import invoice.R;

public final class VariantBinding implements ViewBinding {

  @NonNull public final ToggleButton featuresToggle;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final ConstraintLayout rootView;

  /**
   * The same object as rootView. bind casts the root for this field instead of looking it up,
   * because the lookup searches only below the root.
   */
  @NonNull public final ConstraintLayout variantContainer;

  @NonNull public final TextView variantCategories;

  @NonNull public final TextView variantDiscountPercent;

  @NonNull public final LinearLayout variantFeatures;

  /**
   * Second LinearLayout next to variantFeatures, found under its own id variantFeaturesCollapsed.
   */
  @NonNull public final LinearLayout variantFeaturesCollapsed;

  @NonNull public final TextView variantFeaturesInfo;

  @NonNull public final TextView variantHistoricallyLowestPrice;

  @NonNull public final TextView variantOriginalPrice;

  @NonNull public final TextView variantPrice;

  /**
   * A nested binding, not a view. Its getRoot returns the child found under the variantTakeRate
   * id, and its fields cover that child's own descendants.
   */
  @NonNull public final VariantTakeRateBinding variantTakeRate;

  /**
   * A ComposeView, which hosts Compose content inside this view layout.
   */
  @NonNull public final ComposeView variantUnitPrice;

  @NonNull public final TextView variantZone;

  /**
   * bind passes arguments by position, and several neighbouring parameters share the TextView or
   * LinearLayout type. Swapping two of them still compiles but stores each view in the wrong
   * field.
   */
  public VariantBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ToggleButton featuresToggle,
      @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart,
      @NonNull ConstraintLayout variantContainer,
      @NonNull TextView variantCategories,
      @NonNull TextView variantDiscountPercent,
      @NonNull LinearLayout variantFeatures,
      @NonNull LinearLayout variantFeaturesCollapsed,
      @NonNull TextView variantFeaturesInfo,
      @NonNull TextView variantHistoricallyLowestPrice,
      @NonNull TextView variantOriginalPrice,
      @NonNull TextView variantPrice,
      @NonNull VariantTakeRateBinding variantTakeRate,
      @NonNull ComposeView variantUnitPrice,
      @NonNull TextView variantZone) {
    this.rootView = rootView;
    this.featuresToggle = featuresToggle;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.variantContainer = variantContainer;
    this.variantCategories = variantCategories;
    this.variantDiscountPercent = variantDiscountPercent;
    this.variantFeatures = variantFeatures;
    this.variantFeaturesCollapsed = variantFeaturesCollapsed;
    this.variantFeaturesInfo = variantFeaturesInfo;
    this.variantHistoricallyLowestPrice = variantHistoricallyLowestPrice;
    this.variantOriginalPrice = variantOriginalPrice;
    this.variantPrice = variantPrice;
    this.variantTakeRate = variantTakeRate;
    this.variantUnitPrice = variantUnitPrice;
    this.variantZone = variantZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findChildViewById searches the root's descendants, not the root, and returns null when the
   * root is not a ViewGroup. In that case the first lookup fails.
   */
  @NonNull
  public static VariantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.featuresToggle;
      ToggleButton featuresToggle = ViewBindings.findChildViewById(rootView, id);
      if (featuresToggle == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so no missing-view check is needed. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException before any later
      // lookup runs.
      ConstraintLayout variantContainer = (ConstraintLayout) rootView;

      id = R.id.variantCategories;
      TextView variantCategories = ViewBindings.findChildViewById(rootView, id);
      if (variantCategories == null) {
        break missingId;
      }

      id = R.id.variantDiscountPercent;
      TextView variantDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (variantDiscountPercent == null) {
        break missingId;
      }

      id = R.id.variantFeatures;
      LinearLayout variantFeatures = ViewBindings.findChildViewById(rootView, id);
      if (variantFeatures == null) {
        break missingId;
      }

      id = R.id.variantFeaturesCollapsed;
      LinearLayout variantFeaturesCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (variantFeaturesCollapsed == null) {
        break missingId;
      }

      id = R.id.variantFeaturesInfo;
      TextView variantFeaturesInfo = ViewBindings.findChildViewById(rootView, id);
      if (variantFeaturesInfo == null) {
        break missingId;
      }

      id = R.id.variantHistoricallyLowestPrice;
      TextView variantHistoricallyLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (variantHistoricallyLowestPrice == null) {
        break missingId;
      }

      id = R.id.variantOriginalPrice;
      TextView variantOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (variantOriginalPrice == null) {
        break missingId;
      }

      id = R.id.variantPrice;
      TextView variantPrice = ViewBindings.findChildViewById(rootView, id);
      if (variantPrice == null) {
        break missingId;
      }

      id = R.id.variantTakeRate;
      // Found as a plain View because its children are bound separately on the next step.
      View variantTakeRate = ViewBindings.findChildViewById(rootView, id);
      if (variantTakeRate == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view exception, naming an id from the take-rate
      // section, before variantUnitPrice and variantZone are checked here.
      VariantTakeRateBinding binding_variantTakeRate = VariantTakeRateBinding.bind(variantTakeRate);

      id = R.id.variantUnitPrice;
      ComposeView variantUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (variantUnitPrice == null) {
        break missingId;
      }

      id = R.id.variantZone;
      TextView variantZone = ViewBindings.findChildViewById(rootView, id);
      if (variantZone == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested bind, has succeeded. The same root is
      // passed twice: once as rootView and once as variantContainer.
      return new VariantBinding((ConstraintLayout) rootView, featuresToggle, guideEnd, guideStart,
          variantContainer, variantCategories, variantDiscountPercent, variantFeatures,
          variantFeaturesCollapsed, variantFeaturesInfo, variantHistoricallyLowestPrice,
          variantOriginalPrice, variantPrice, binding_variantTakeRate, variantUnitPrice,
          variantZone);
    }
    // Names the id at which the block was left. Views missing inside the nested section never
    // reach here, since the nested bind has already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
