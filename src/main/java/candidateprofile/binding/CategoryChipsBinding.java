/*
 * Binds a screen of up to thirteen category chips. Each chip is shown or hidden by how many
 * categories were supplied, and each is passed, with its position, to setDrivingLicenceChip
 * together with the categories held in the view model's profile LiveData. Setters store a
 * variable, set its dirty bit and request a rebind. executeBindings takes and clears the bits
 * under the lock and refreshes only the views those bits touch. The profile LiveData is observed
 * through local field 0, and its changes come back through onFieldChange as bit 0x1. Clicks on the
 * icon, back and next buttons reach onClick through ClickCallback ids 1–3, which runs the stored
 * Kotlin callbacks.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import callback.ClickCallback;
import app.callback.VisibilityBindingAdapters;
import profile.ProfilePageFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CategoryChipsBinding extends FragmentDrivingLicenceEditBinding implements ClickCallback.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Fills binding slots 17–20 by view id. The constructor asks mapBindings for 21 slots (0–20).
   */
  public static final SparseIntArray sViewsWithIds;

  public final View.OnClickListener firstClickListener;

  /**
   * Pending-work bits, guarded by synchronized (this): 0x1 profile LiveData changed, 0x4
   * categories, 0x10 back callback, 0x20 delete callback, 0x40 view model, 0x80 full rebind from
   * invalidateAll. Zero means nothing is pending.
   */
  public long mDirtyFlags = -1L;

  public final View.OnClickListener secondClickListener;

  public final View.OnClickListener thirdClickListener;

  public CategoryChipsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public CategoryChipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, so they must match the layout. Slot 0 is
    // the root ConstraintLayout, 1 the icon, 2–14 the chips, 15 and 16 the two buttons, and 19 the
    // chip group. localFieldCount 1 reserves the single observable slot used for the profile
    // LiveData.
    super(bindingComponent, root, 1, (Button) bindings[15], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (Chip) bindings[2], (Chip) bindings[11], (Chip) bindings[12], (Chip) bindings[13], (Chip) bindings[14], (Chip) bindings[3], (Chip) bindings[4], (Chip) bindings[5], (Chip) bindings[6], (Chip) bindings[7], (Chip) bindings[8], (Chip) bindings[9], (Chip) bindings[10], (ChipGroup) bindings[19], (LinearLayout) bindings[20], (Button) bindings[16], (TextView) bindings[18], (TextView) bindings[17]);
    // Resets the tag of every view the bindings write to. Views reached only through sViewsWithIds
    // are left as they are.
    this.backButton.setTag(null);
    this.iconView.setTag(null);
    this.rootLayout.setTag(null);
    this.categoryChip1.setTag(null);
    this.categoryChip2.setTag(null);
    this.categoryChip3.setTag(null);
    this.categoryChip4.setTag(null);
    this.categoryChip5.setTag(null);
    this.categoryChip6.setTag(null);
    this.categoryChip7.setTag(null);
    this.categoryChip8.setTag(null);
    this.categoryChip9.setTag(null);
    this.categoryChip10.setTag(null);
    this.categoryChip11.setTag(null);
    this.categoryChip12.setTag(null);
    this.categoryChip13.setTag(null);
    this.nextButton.setTag(null);
    setRootTag(root);
    // Each ClickCallback carries the id that onClick switches on, so these ids must stay in step
    // with its cases.
    this.firstClickListener = new ClickCallback(this, 1);
    this.secondClickListener = new ClickCallback(this, 2);
    this.thirdClickListener = new ClickCallback(this, 3);
    // Sets the full-rebind bit so that the first executeBindings pass attaches listeners and fills
    // every chip.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 128L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.categories == variableId) {
      setCategories((List) variable);
    } else if (BindingIds.onCloseClick == variableId) {
      setOnBackClick((Function0<Unit>) variable);
    } else if (BindingIds.onDeleteClick == variableId) {
      setOnDeleteClick((Function0<Unit>) variable);
    } else if (BindingIds.onSaveClick == variableId) {
      setOnSaveClick((Function0<Unit>) variable);
    } else if (BindingIds.viewModel == variableId) {
      setViewModel((CandidateProfileViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 0:
        break;
    }
    return onChangePreferencesUiState((LiveData) object, fieldId);
  }

  private boolean onChangePreferencesUiState(LiveData<ProfilePageFragment> preferencesUiState, int fieldId) {
    // Only the whole-object notification marks bit 0x1. Other field ids return false and leave the
    // chips as they are.
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLicenceNumber(String licenceNumber) {
    this.mLicenceNumber = licenceNumber;
  }

  @Override
  public void setCategories(List categories) {
    this.mCategories = categories;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.categories);
    super.requestRebind();
  }

  @Override
  public void setOnBackClick(Function0<Unit> onBackClick) {
    this.mOnBackClick = onBackClick;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.onCloseClick);
    super.requestRebind();
  }

  @Override
  public void setOnSaveClick(Function0<Unit> onSaveClick) {
    this.mOnSaveClick = onSaveClick;
  }

  @Override
  public void setOnDeleteClick(Function0<Unit> onDeleteClick) {
    this.mOnDeleteClick = onDeleteClick;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.onDeleteClick);
    super.requestRebind();
  }

  @Override
  public void setViewModel(CandidateProfileViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    LiveData<ProfilePageFragment> preferencesUiState = null;
    List user = null;
    List selectedCategories = null;
    long dirtyFlags = 0L;
    boolean categories10 = false, categories11 = false, categories12 = false, categories13 = false, viewModelProfilePageFragment2 = false, viewModelProfilePageFragment6 = false, viewModelProfilePageFragment8 = false, viewModelProfilePageFragment9 = false;
    int categoriesSize = 0;
    boolean viewModelProfilePageFragment10 = false, categories9 = false;
    ProfilePageFragment uiStateValue = null;
    boolean categories8 = false, categories7 = false, categories6 = false;
    CandidateProfileViewModel admyviewModel = null;
    synchronized (this) {
      // Take and clear the flags under the lock. A setter running during this pass then marks work
      // for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    user = this.mCategories;
    admyviewModel = this.mViewModel;
    // 0xC5 covers a full rebind, a new view model, new categories or a profile change; any of
    // these needs the selected categories re-read.
    if ((dirtyFlags & 0xC5L) != 0L) {
      if ((dirtyFlags & 0x84L) != 0L &&
        user != null) {
        // Each flag means "the list has an element at index k", i.e. size > k. Example: with 7
        // categories, indices 0–6 exist, so chips bound to 0–6 show and those bound to 7–12 hide.
        // A null list leaves every flag false and hides all thirteen chips. When only 0x1 or 0x40
        // is set these flags stay false, but the visibility block is skipped too, so visibility is
        // kept.
        categoriesSize = user.size();
        viewModelProfilePageFragment10 = (categoriesSize > 12);
        viewModelProfilePageFragment2 = (categoriesSize > 6);
        categories10 = (categoriesSize > 9);
        viewModelProfilePageFragment9 = (categoriesSize > 5);
        categories9 = (categoriesSize > 2);
        categories13 = (categoriesSize > 11);
        categories8 = (categoriesSize > 8);
        categories11 = (categoriesSize > 10);
        viewModelProfilePageFragment6 = (categoriesSize > 1);
        viewModelProfilePageFragment8 = (categoriesSize > 4);
        categories12 = (categoriesSize > 7);
        categories7 = (categoriesSize > 0);
        categories6 = (categoriesSize > 3);
      }
      if (admyviewModel != null)
        preferencesUiState = admyviewModel.getProfile();
      // Registers observer slot 0 on the current profile LiveData. Passing null when there is no
      // view model drops any earlier registration, so a replaced view model stops driving this
      // binding.
      updateLiveDataRegistration(0, preferencesUiState);
      if (preferencesUiState != null)
        uiStateValue = (ProfilePageFragment) preferencesUiState.getValue();
      if (uiStateValue != null)
        selectedCategories = uiStateValue.getDrivingLicenseCategories();
    }
    if ((dirtyFlags & 0x80L) != 0L) {
      // Listeners are attached only on a full rebind. They never need replacing, since onClick
      // reads the callback fields at click time.
      this.backButton.setOnClickListener(this.secondClickListener);
      this.iconView.setOnClickListener(this.firstClickListener);
      this.nextButton.setOnClickListener(this.thirdClickListener);
    }
    if ((dirtyFlags & 0x84L) != 0L) {
      // Chip fields are not in index order: chip1 covers index 0, chip6–chip13 cover indices 1–8,
      // and chip2–chip5 cover indices 9–12. A chip's visibility flag here and its index in
      // setDrivingLicenceChip below must name the same position.
      VisibilityBindingAdapters.setVisible(this.categoryChip1, categories7);
      VisibilityBindingAdapters.setVisible(this.categoryChip2, categories10);
      VisibilityBindingAdapters.setVisible(this.categoryChip3, categories11);
      VisibilityBindingAdapters.setVisible(this.categoryChip4, categories13);
      VisibilityBindingAdapters.setVisible(this.categoryChip5, viewModelProfilePageFragment10);
      VisibilityBindingAdapters.setVisible(this.categoryChip6, viewModelProfilePageFragment6);
      VisibilityBindingAdapters.setVisible(this.categoryChip7, categories9);
      VisibilityBindingAdapters.setVisible(this.categoryChip8, categories6);
      VisibilityBindingAdapters.setVisible(this.categoryChip9, viewModelProfilePageFragment8);
      VisibilityBindingAdapters.setVisible(this.categoryChip10, viewModelProfilePageFragment9);
      VisibilityBindingAdapters.setVisible(this.categoryChip11, viewModelProfilePageFragment2);
      VisibilityBindingAdapters.setVisible(this.categoryChip12, categories12);
      VisibilityBindingAdapters.setVisible(this.categoryChip13, categories8);
    }
    if ((dirtyFlags & 0xC5L) != 0L) {
      // Each chip gets the profile's selected categories, its position in the full list, and the
      // list itself.
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip1, selectedCategories, 0, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip2, selectedCategories, 9, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip3, selectedCategories, 10, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip4, selectedCategories, 11, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip5, selectedCategories, 12, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip6, selectedCategories, 1, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip7, selectedCategories, 2, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip8, selectedCategories, 3, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip9, selectedCategories, 4, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip10, selectedCategories, 5, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip11, selectedCategories, 6, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip12, selectedCategories, 7, user);
      CandidateProfileBindingsKt.setDrivingLicenceChip(this.categoryChip13, selectedCategories, 8, user);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackView) {
    Function0<Unit> onSaveClick;
    Function0<Unit> onDeleteClick;
    // Ids 1, 2 and 3 come from iconView (close), backButton (no driving licence) and nextButton
    // (save). A null callback makes the click a no-op.
    switch (sourceId) {
      case 3:
        onSaveClick = this.mOnSaveClick;
        if (onSaveClick != null) {
          onSaveClick.invoke();
          return;
        }
        return;
      case 2:
        onDeleteClick = this.mOnDeleteClick;
        if (onDeleteClick != null) {
          onDeleteClick.invoke();
          return;
        }
        return;
      // Case 1 leaves the switch to run mOnBackClick below. Any other id returns without calling
      // anything.
      case 1:
        break;
      default:
        return;
    }
    Function0<Unit> onBackClick = this.mOnBackClick;
    if (onBackClick != null)
      onBackClick.invoke();
  }

  static {
    // sIncludes is null because the layout includes no other binding layouts; slots 17–20 are
    // located by view id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.titleTextView, 17);
    sViewsWithIds.put(ViewIds.selectCategoryLabel, 18);
    sViewsWithIds.put(ViewIds.drivingLicencesGroup, 19);
    sViewsWithIds.put(ViewIds.linearLayout, 20);
  }
}
