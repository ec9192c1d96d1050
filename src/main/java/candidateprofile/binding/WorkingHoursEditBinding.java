/*
 * Declares the views of a working-hours editing screen: five chips, a chip group, save, reset and
 * close controls, a title, a category label and a linear layout. It also declares five variables:
 * a PreferencesViewModel, select and reset callbacks, a selected category string and a raw list of
 * working hours. Getters return the stored fields, and setters are abstract. The static inflate
 * methods build it from fragment_preferences_working_hours_edit through
 * ViewDataBinding.inflateInternal and cast the result.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class WorkingHoursEditBinding extends ViewDataBinding {

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final Chip chipFourth;

  @NonNull
  public final Chip chipFifth;

  @NonNull
  public final Chip chipThird;

  @NonNull
  public final Chip chipSecond;

  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView selectCategoryLabel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Button resetButton;

  /**
   * The variables are public, start as null and are read back unchanged by the getters below. The
   * subclass setters are the path that marks the binding for rebinding.
   */
  public PreferencesViewModel mViewModel;

  public Function0<Unit> mOnResetClick;

  @NonNull
  public final ChipGroup workingHoursChipGroup;

  public Function0<Unit> mOnSelectClick;

  /**
   * mSelectedCategory is passed together with the working-hours lists to each chip's binding
   * adapter in the subclass.
   */
  public String mSelectedCategory;

  /**
   * mWorkingHours is a raw List, so element types are unchecked here. The subclass uses only its
   * size and passes it on as is.
   */
  public List mWorkingHours;

  /**
   * Views are assigned to the field of the same name, so the caller must match this parameter
   * order, which interleaves chips with the layout, buttons and labels.
   */
  public WorkingHoursEditBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button saveButton, @NonNull ImageView closeImageView,
      @NonNull ConstraintLayout rootLayout, @NonNull Chip chipFirst, @NonNull Chip chipSecond,
      @NonNull Chip chipThird, @NonNull LinearLayout linearLayout, @NonNull Button resetButton,
      @NonNull Chip chipFourth, @NonNull TextView selectCategoryLabel, @NonNull Chip chipFifth,
      @NonNull TextView titleTextView, @NonNull ChipGroup workingHoursChipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.closeImageView = closeImageView;
    this.rootLayout = rootLayout;
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chipThird = chipThird;
    this.linearLayout = linearLayout;
    this.resetButton = resetButton;
    this.chipFourth = chipFourth;
    this.selectCategoryLabel = selectCategoryLabel;
    this.chipFifth = chipFifth;
    this.titleTextView = titleTextView;
    this.workingHoursChipGroup = workingHoursChipGroup;
  }

  public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

  public abstract void setOnSelectClick(@Nullable Function0<Unit> onSelectClick);

  public abstract void setOnResetClick(@Nullable Function0<Unit> onResetClick);

  public abstract void setSelectedCategory(@Nullable String selectedCategory);

  public abstract void setWorkingHours(@Nullable List workingHours);

  @Nullable
  public PreferencesViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Function0<Unit> getOnSelectClick() {
    return mOnSelectClick;
  }

  @Nullable
  public Function0<Unit> getOnResetClick() {
    return mOnResetClick;
  }

  @Nullable
  public String getSelectedCategory() {
    return mSelectedCategory;
  }

  @Nullable
  public List getWorkingHours() {
    return mWorkingHours;
  }

  /**
   * The three-argument inflate passes a null component on to the four-argument one.
   */
  @NonNull
  public static WorkingHoursEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static WorkingHoursEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A layout id that resolves to a different binding class would make this cast throw
    // ClassCastException. With attachToRoot true and a non-null root, the view is added to root
    // immediately.
    return (WorkingHoursEditBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.fragment_preferences_working_hours_edit, root, attachToRoot, component);
  }
}
