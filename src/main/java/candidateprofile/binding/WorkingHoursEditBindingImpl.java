/*
 * Implements the working-hours editor binding. It shows up to five chips from the workingHours
 * list, marks each against the working hours in the view model's ui state and the selected
 * category, and forwards clicks on close, save and reset to the callback variables. Dirty bits are
 * 0x1 for a LiveData change, 0x2 workingHours, 0x4 onSelectClick, 0x8 selectedCategory, 0x10
 * onResetClick, 0x20 viewModel and 0x40 invalidateAll. executeBindings sets chip visibility on
 * 0x42, chip content on any bit in 0x6b, and listeners on 0x40.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import model.PreferencesUiState;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class WorkingHoursEditBindingImpl extends WorkingHoursEditBinding implements ClickCallback.Listener {

  @Nullable
    public static final IncludedLayouts sIncludes = null;

  @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
        // Views found by id fill slots 9 to 12. Slots 0 to 8 are views located through binding
        // tags.
        sViewsWithIds.put(ViewIds.titleTextView, 9);
        sViewsWithIds.put(ViewIds.selectCategoryLabel, 10);
        sViewsWithIds.put(ViewIds.workingHoursChipGroup, 11);
        sViewsWithIds.put(ViewIds.linearLayout, 12);
    }
  // listeners
  @Nullable
    public final View.OnClickListener resetClickListener;
  @Nullable
    public final View.OnClickListener closeClickListener;
  @Nullable
    public final View.OnClickListener saveClickListener;

  // runtime data flags
  public long dirtyFlags = -1;

  public WorkingHoursEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the view array for slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
          root, 13, sIncludes, sViewsWithIds));
    }

  public WorkingHoursEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // A local field count of 1 reserves local field 0 for the ui state LiveData. Chips come
        // from slot 6 (first), 2 (second), 5 (third), 3 (fourth) and 4 (fifth). The buttons are 7
        // (save) and 8 (reset), and 1 is the close image.
        super(bindingComponent, root, 1, (Button) os[7]
          , (ImageView) os[1]
          , (ConstraintLayout) os[0]
          , (Chip) os[6]
          , (Chip) os[2]
          , (Chip) os[5]
          , (LinearLayout) os[12]
          , (Button) os[8]
          , (Chip) os[3]
          , (TextView) os[10]
          , (Chip) os[4]
          , (TextView) os[9]
          , (ChipGroup) os[11]
        );
    // Only the tag-located views have their tags cleared. The id-located views in slots 9 to 12
    // are left as they are.
    this.saveButton.setTag(null);
    this.closeImageView.setTag(null);
    this.rootLayout.setTag(null);
    this.chipFirst.setTag(null);
    this.chipSecond.setTag(null);
    this.chipThird.setTag(null);
    this.resetButton.setTag(null);
    this.chipFourth.setTag(null);
    this.chipFifth.setTag(null);
    setRootTag(root);
    // listeners
    resetClickListener = new ClickCallback(this, 3);
    closeClickListener = new ClickCallback(this, 1);
    saveClickListener = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 lies inside both the 0x42 and 0x6b masks, so one full invalidation sets listeners,
      // visibility and chip content.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Unknown variable ids return false, and every recognized id goes to its own setter so the
    // matching dirty bit is set.
    if (BindingIds.onResetClick == variableId) {
      setOnResetClick((Function0<Unit>) variable);
    } else if (BindingIds.onSelectClick == variableId) {
      setOnSelectClick((Function0<Unit>) variable);
    } else if (BindingIds.viewModel == variableId) {
      setViewModel((PreferencesViewModel) variable);
    } else if (BindingIds.selectedCategory == variableId) {
      setSelectedCategory((String) variable);
    } else if (BindingIds.workingHours == variableId) {
      setWorkingHours((List) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnResetClick(@Nullable Function0<Unit> OnResetClick) {
    this.mOnResetClick = OnResetClick;
    synchronized(this) {
      // 0x10 lies outside every mask that executeBindings tests. Changing the reset callback
      // therefore updates no view, and the listener reads the new value at click time.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.onResetClick);
    super.requestRebind();
  }
  @Override
  public void setOnSelectClick(@Nullable Function0<Unit> OnSelectClick) {
    this.mOnSelectClick = OnSelectClick;
    synchronized(this) {
      // 0x4 is likewise outside every tested mask, so setting it only marks the binding as
      // pending.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.onSelectClick);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PreferencesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is in 0x6b, so a new view model re-registers the LiveData and refreshes chip content
      // but not chip visibility.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }
  @Override
  public void setSelectedCategory(@Nullable String SelectedCategory) {
    this.mSelectedCategory = SelectedCategory;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.selectedCategory);
    super.requestRebind();
  }
  @Override
  public void setWorkingHours(@Nullable List WorkingHours) {
    this.mWorkingHours = WorkingHours;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.workingHours);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LiveData<PreferencesUiState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LiveData<PreferencesUiState> ViewModel, int fieldId) {
    // A whole-object change on the LiveData sets 0x1 and returns true to request a rebind. Other
    // field ids are ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    List workingHours = mWorkingHours;
    String selectedCategory = mSelectedCategory;
    PreferencesViewModel viewModel = mViewModel;
    // 0x6b is 0x40, 0x20, 0x8, 0x2 and 0x1 combined: invalidation, view model, category, list and
    // state. It leaves out the two callback bits, 0x4 and 0x10.
    long dirtyFlagsForWorkingHoursChips = (dirtyFlags & 0x6bL);
    boolean workingHoursSizeGtOne = false;
    boolean workingHoursSizeGt2 = false;
    boolean workingHoursSizeGt3 = false;
    boolean workingHoursSizeGt4 = false;
    boolean workingHoursSizeGtZero = false;
    List selectedWorkingHours = null;

    if (dirtyFlagsForWorkingHoursChips != 0) {
      // 0x42 is the list bit plus invalidation. Example: a list of 3 gives true for greater than
      // 0, 1 and 2, and false for greater than 3 and 4.
      if ((dirtyFlags & 0x42L) != 0) {
        int workingHoursSize = 0;
        // A null list counts as size 0, which makes every size test false.
        if (workingHours != null) {
          workingHoursSize = workingHours.size();
        }
        workingHoursSizeGtOne = workingHoursSize > 1;
        workingHoursSizeGt3 = workingHoursSize > 3;
        workingHoursSizeGt4 = workingHoursSize > 4;
        workingHoursSizeGtZero = workingHoursSize > 0;
        workingHoursSizeGt2 = workingHoursSize > 2;
      }

      LiveData<PreferencesUiState> viewModelGetState = null;
      if (viewModel != null) {
        viewModelGetState = viewModel.getUiState();
      }
      // Local field 0 is pointed at the current model's LiveData, or unregistered when the model
      // is null, so later state changes arrive through onFieldChange.
      updateLiveDataRegistration(0, viewModelGetState);

      PreferencesUiState uiState = null;
      if (viewModelGetState != null) {
        uiState = viewModelGetState.getValue();
      }
      // selectedWorkingHours stays null when there is no model, no LiveData or no current value.
      // The chip adapter then receives null.
      if (uiState != null) {
        selectedWorkingHours = uiState.getWorkingHours();
      }
    }
    if ((dirtyFlags & 0x40L) != 0) {
      this.saveButton.setOnClickListener(saveClickListener);
      this.closeImageView.setOnClickListener(closeClickListener);
      this.resetButton.setOnClickListener(resetClickListener);
    }
    // This uses the same 0x42 guard that computed the size flags. Without it, the default false
    // values would hide every chip on a pass triggered only by category or state.
    if ((dirtyFlags & 0x42L) != 0) {
      // a chip is shown only when the list has an entry at its index
      VisibilityBindingAdapters.setVisible(this.chipFirst, workingHoursSizeGt4);
      VisibilityBindingAdapters.setVisible(this.chipSecond, workingHoursSizeGtZero);
      VisibilityBindingAdapters.setVisible(this.chipThird, workingHoursSizeGt3);
      VisibilityBindingAdapters.setVisible(this.chipFourth, workingHoursSizeGtOne);
      VisibilityBindingAdapters.setVisible(this.chipFifth, workingHoursSizeGt2);
    }
    // Each chip is paired with a fixed list index: first 4, second 0, third 3, fourth 1, fifth 2.
    // The index matches its visibility test, so a visible chip always has an entry to show.
    if (dirtyFlagsForWorkingHoursChips != 0) {
      CandidateProfileBindingsKt.setWorkingHoursChip(this.chipFirst, workingHours, 4, selectedWorkingHours, selectedCategory);
      CandidateProfileBindingsKt.setWorkingHoursChip(this.chipSecond, workingHours, 0, selectedWorkingHours, selectedCategory);
      CandidateProfileBindingsKt.setWorkingHoursChip(this.chipThird, workingHours, 3, selectedWorkingHours, selectedCategory);
      CandidateProfileBindingsKt.setWorkingHoursChip(this.chipFourth, workingHours, 1, selectedWorkingHours, selectedCategory);
      CandidateProfileBindingsKt.setWorkingHoursChip(this.chipFifth, workingHours, 2, selectedWorkingHours, selectedCategory);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View view) {
    // Source 1 (close) and source 2 (save) both invoke mOnSelectClick, and source 3 (reset)
    // invokes mOnResetClick. A null callback makes its click a no-op.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        Function0<Unit> OnSelectClick = mOnSelectClick;
        boolean OnSelectClickAvailable = (OnSelectClick) != (null);
        if (OnSelectClickAvailable) {
          OnSelectClick.invoke();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        Function0<Unit> OnSelectClick = mOnSelectClick;
        boolean OnSelectClickAvailable = (OnSelectClick) != (null);
        if (OnSelectClickAvailable) {
          OnSelectClick.invoke();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        Function0<Unit> OnResetClick = mOnResetClick;
        boolean OnResetClickAvailable = (OnResetClick) != (null);
        if (OnResetClickAvailable) {
          OnResetClick.invoke();
        }
        break;
      }
    }
  }
}
