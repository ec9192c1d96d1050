/*
 * Binds a dialog whose title and primary-button texts depend on whether the preferences view
 * model's UI state has any criteria, as judged by AdapterFactory.hasAnyCriteria. The view model's
 * uiState LiveData is observed through local field 0. Its changes arrive in onFieldChange and set
 * bit 0x1 for the next executeBindings pass. Three host-supplied click callbacks are stored and
 * then invoked from onClick when primaryButton, titleView or iconOne is tapped. Setter names and
 * the fields they write differ, so the route from a setter to a view has to be traced through
 * onClick.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.drawable.StringResources;
import callback.ClickCallback;
import adapters.BindingAdapters;
import model.PreferencesUiState;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.AdapterFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CompletedProfileBinding extends DialogCompletedProfileBinding implements ClickCallback.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final View.OnClickListener checkClickListener;

  public final View.OnClickListener editClickListener;

  /**
   * Pending-work bits, guarded by synchronized (this): 0x1 uiState changed, 0x2/0x4/0x8 the three
   * click setters, 0x10 view model, 0x20 full rebind.
   */
  public long mDirtyFlags = -1L;

  public final View.OnClickListener recommendClickListener;

  public CompletedProfileBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public CompletedProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0–3 are the views whose tags are cleared below; slots 4–11 come from sViewsWithIds.
    // localFieldCount 1 reserves the single observable slot for uiState.
    super(bindingComponent, root, 1, (Button) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[7], (ImageView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[5], (ConstraintLayout) bindings[0], (View) bindings[11], (TextView) bindings[6]);
    this.primaryButton.setTag(null);
    this.titleView.setTag(null);
    this.iconOne.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The ids passed here are the sourceId values that onClick dispatches on.
    // Changing them means changing that switch too.
    this.editClickListener = new ClickCallback(this, 2);
    this.checkClickListener = new ClickCallback(this, 1);
    this.recommendClickListener = new ClickCallback(this, 3);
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
      // 0x20 is in both masks tested by executeBindings. A full rebind therefore reattaches
      // listeners and recomputes both texts.
      this.mDirtyFlags = 32L;
    }
    requestRebind();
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

  private boolean onChangePreferencesUiState(LiveData<PreferencesUiState> preferencesUiState, int fieldId) {
    // Only the whole-object notification marks bit 0x1. Other field ids leave the texts unchanged.
    if (fieldId == BindingIds._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BindingIds.viewModel == variableId) {
      setPreferencesViewModel((PreferencesViewModel) variable);
    } else if (BindingIds.onCompleteClick == variableId) {
      setOnCompleteClick((Function0) variable);
    } else if (BindingIds.onLaterClick == variableId) {
      setOnLaterClick((Function0) variable);
    } else if (BindingIds.onCloseClick == variableId) {
      setOnCloseClick((Function0) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setPreferencesViewModel(PreferencesViewModel preferencesViewModel) {
    // Bit 0x10 makes the next pass call getUiState() again, so observation follows the new view
    // model.
    this.mPreferencesViewModel = preferencesViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setOnCompleteClick(Function0 onCompleteClick) {
    // Kept in mOnLaterClick, which onClick reads for id 2, the editClickListener on primaryButton.
    // The function given here runs when primaryButton is tapped. Bits 0x2, 0x4 and 0x8 are in no
    // mask, so the rebind changes no view.
    this.mOnLaterClick = onCompleteClick;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.onCompleteClick);
    super.requestRebind();
  }

  @Override
  public void setOnLaterClick(Function0 onLaterClick) {
    // Kept in mOnCloseClick, which onClick reads for id 3, the recommendClickListener on
    // titleView. It runs when titleView is tapped.
    this.mOnCloseClick = onLaterClick;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.onLaterClick);
    super.requestRebind();
  }

  @Override
  public void setOnCloseClick(Function0 onCloseClick) {
    // Kept in mOnCompleteClick, which onClick reads for id 1, the checkClickListener on iconOne.
    // It runs when iconOne is tapped.
    this.mOnCompleteClick = onCloseClick;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.onCloseClick);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    String buttonLabelText = null;
    PreferencesViewModel viewModel = null;
    String cpBlankNpsSkipLaterText = null;
    long dirtyFlags = 0L;
    boolean hasPreferences = false;
    LiveData<PreferencesUiState> uiState = null;
    PreferencesUiState uiStateValue = null;
    synchronized (this) {
      // Take and clear the flags under the lock, so setters called during the pass are kept for
      // the next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    viewModel = this.mPreferencesViewModel;
    // 0x31 covers a full rebind, a new view model, or a uiState change.
    if ((dirtyFlags & 0x31L) != 0L) {
      if (viewModel != null)
        uiState = viewModel.getUiState();
      updateLiveDataRegistration(0, uiState);
      if (uiState != null)
        uiStateValue = (PreferencesUiState) uiState.getValue();
      // uiStateValue is null when there is no view model or no value yet, and it is handed to
      // hasAnyCriteria as is.
      hasPreferences = AdapterFactory.INSTANCE.hasAnyCriteria(uiStateValue);
      if (hasPreferences) {
        dirtyFlags |= 0x280L;
      } else {
        dirtyFlags |= 0x140L;
      }
      // With criteria, the title uses cp_completed_profile_edit_preferences and the button uses
      // cp_completed_profile_check_recommendations. Without criteria, the title takes
      // cp_completed_profile_check_recommendations and the button
      // cp_completed_profile_finish_preferences.
      if (hasPreferences) {
        cpBlankNpsSkipLaterText = this.titleView.getResources().getString(StringResources.cp_completed_profile_edit_preferences);
      } else {
        cpBlankNpsSkipLaterText = this.titleView.getResources().getString(StringResources.cp_completed_profile_check_recommendations);
      }
      if (hasPreferences) {
        buttonLabelText = this.primaryButton.getResources().getString(StringResources.cp_completed_profile_check_recommendations);
      } else {
        buttonLabelText = this.primaryButton.getResources().getString(StringResources.cp_completed_profile_finish_preferences);
      }
    }
    if ((dirtyFlags & 0x20L) != 0L) {
      // Listeners are set only on a full rebind. onClick reads the callback fields at click time,
      // so they never need replacing.
      this.primaryButton.setOnClickListener(this.editClickListener);
      this.titleView.setOnClickListener(this.recommendClickListener);
      this.iconOne.setOnClickListener(this.checkClickListener);
    }
    if ((dirtyFlags & 0x31L) != 0L) {
      BindingAdapters.setText(this.primaryButton, buttonLabelText);
      BindingAdapters.setText(this.titleView, cpBlankNpsSkipLaterText);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackView) {
    Function0<Unit> onCompleteClick;
    Function0<Unit> onLaterClick;
    Function0<Unit> onCloseClick;
    // Unknown ids return at once. A null stored callback makes that click a no-op.
    switch (sourceId) {
      default:
        return;
      case 1:
        onCompleteClick = this.mOnCompleteClick;
        if (onCompleteClick != null)
          onCompleteClick.invoke();
        return;
      case 2:
        onLaterClick = this.mOnLaterClick;
        if (onLaterClick != null)
          onLaterClick.invoke();
        return;
      case 3:
        break;
    }
    onCloseClick = this.mOnCloseClick;
    if (onCloseClick != null)
      onCloseClick.invoke();
  }

  static {
    // Slots 4–11 are found by view id, and together with slots 0–3 they fill the 12 slots
    // requested in the constructor.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.completedBackgroundImageView, 4);
    sViewsWithIds.put(ViewIds.completedTitleTextView, 5);
    sViewsWithIds.put(ViewIds.profileCompletionTextView, 6);
    sViewsWithIds.put(ViewIds.completedList1ImageView, 7);
    sViewsWithIds.put(ViewIds.completedListItem1TextView, 8);
    sViewsWithIds.put(ViewIds.completedList2ImageView, 9);
    sViewsWithIds.put(ViewIds.completedListItem2TextView, 10);
    sViewsWithIds.put(ViewIds.groupDivider, 11);
  }
}
