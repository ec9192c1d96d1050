/*
 * Gives typed access to the take-rate section of a variant, which VariantBinding binds as a nested
 * section. bind finds two guidelines, a separator and four TextViews among the root's descendants,
 * reuses the root as container, and passes all of them to the constructor. A missing view ends
 * with an exception naming its id, so a returned binding always has every field set.
 */
package app.invoice.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import invoice.R;

public final class VariantTakeRateBinding implements ViewBinding {

  /**
   * The same object as rootView. It is taken from the root because the lookup does not search the
   * root itself.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final Guideline guideEnd;

  @NonNull public final Guideline guideStart;

  @NonNull public final ConstraintLayout rootView;

  /**
   * A plain View, so any view type under the separator id is accepted.
   */
  @NonNull public final View separator;

  /**
   * Declared as TextView, so the view found under variantTakeRateActionButton must be a TextView
   * or a subclass of it.
   */
  @NonNull public final TextView takeRateActionButton;

  @NonNull public final TextView takeRateCommissionHint;

  @NonNull public final TextView takeRateCommissionInfo;

  @NonNull public final TextView takeRateCommissionLabel;

  /**
   * The parameter order differs from the field order. bind passes arguments by position, so a
   * change in either place must keep the two in step.
   */
  public VariantTakeRateBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart,
      @NonNull View separator,
      @NonNull ConstraintLayout container,
      @NonNull TextView takeRateActionButton,
      @NonNull TextView takeRateCommissionHint,
      @NonNull TextView takeRateCommissionInfo,
      @NonNull TextView takeRateCommissionLabel) {
    this.rootView = rootView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.separator = separator;
    this.container = container;
    this.takeRateActionButton = takeRateActionButton;
    this.takeRateCommissionHint = takeRateCommissionHint;
    this.takeRateCommissionInfo = takeRateCommissionInfo;
    this.takeRateCommissionLabel = takeRateCommissionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When called from VariantBinding, the root is the child found under its variantTakeRate id. Ids
   * missing here are reported by this method, not by VariantBinding.
   */
  @NonNull
  public static VariantTakeRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a ConstraintLayout, before the
      // four TextView lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.variantTakeRateActionButton;
      TextView takeRateActionButton = ViewBindings.findChildViewById(rootView, id);
      if (takeRateActionButton == null) {
        break missingId;
      }

      id = R.id.variantTakeRateCommissionHint;
      TextView takeRateCommissionHint = ViewBindings.findChildViewById(rootView, id);
      if (takeRateCommissionHint == null) {
        break missingId;
      }

      id = R.id.variantTakeRateCommissionInfo;
      TextView takeRateCommissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (takeRateCommissionInfo == null) {
        break missingId;
      }

      id = R.id.variantTakeRateCommissionLabel;
      TextView takeRateCommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (takeRateCommissionLabel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root fills both rootView and container.
      return new VariantTakeRateBinding((ConstraintLayout) rootView, guideEnd, guideStart,
          separator, container, takeRateActionButton, takeRateCommissionHint, takeRateCommissionInfo,
          takeRateCommissionLabel);
    }
    // getResourceName turns the last id checked, which is the missing one, into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
