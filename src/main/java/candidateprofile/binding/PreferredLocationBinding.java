/*
 * Binds the preferred-location card of a preferences screen. It reads PreferencesUiState from the
 * view model's LiveData, formats the location range into periodLabel, puts the location name into
 * typeLabel, and toggles visibility between an "add location" header and the detail views. Dirty
 * bits are 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for invalidateAll. Any of
 * them recomputes the state views, while only 0x4 installs the two click listeners and the header
 * text. Both listeners call openLocationChooserActivity on the view model with different first
 * arguments.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import model.PreferencesUiState;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import app.callback.TextBindingAdapter;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public class PreferredLocationBinding extends PreferencesBaseBinding implements ClickCallback.Listener {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only preferredLocationLabel is found by id, into slot 5. Slots 0 to 4 are tagged views whose
    // tags the constructor clears.
    sViewsWithIds.put(ViewIds.preferredLocationLabel, 5);
  }

  // listeners
  @Nullable
  public final View.OnClickListener salaryIconClickListener;
  @Nullable
  public final View.OnClickListener headerLabelClickListener;

  // runtime data flags
  public long dirtyFlags = -1;

  public PreferredLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the view array for slots 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
      root, 6, sIncludes, sViewsWithIds));
  }

  public PreferredLocationBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
    // A local field count of 1 reserves local field 0 for the ui state LiveData that
    // executeBindings registers and onFieldChange handles. Slots map as 4 headerLabel, 0
    // salaryCard, 1 salaryIcon, 3 periodLabel and 2 typeLabel, with slot 5 the id-found label.
    super(bindingComponent, root, 1, (TextView) os[4]
      , (CardView) os[0]
      , (ImageView) os[1]
      , (TextView) os[5]
      , (TextView) os[3]
      , (TextView) os[2]
    );
    this.headerLabel.setTag(null);
    this.salaryCard.setTag(null);
    this.salaryIcon.setTag(null);
    this.periodLabel.setTag(null);
    this.typeLabel.setTag(null);
    setRootTag(root);
    // listeners
    salaryIconClickListener = new ClickCallback(this, 1);
    headerLabelClickListener = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only bit that installs listeners and the header text, so the first pass after
      // construction does both and also, through the 0x7 mask, computes the state views.
      dirtyFlags = 0x4L;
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
  public boolean setVariable(int id, Object v) {
    // viewModel is the only variable this layout accepts. Any other id returns false without side
    // effects.
    if (id != BindingIds.viewModel) return false;
    setViewModel((PreferencesViewModel) v);
    return true;
  }

  @Override
  public void setViewModel(@Nullable PreferencesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next executeBindings fetch getUiState from the new model and re-register
      // the LiveData.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the LiveData registered in executeBindings. Changes from any other local id
    // are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((LiveData<PreferencesUiState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LiveData<PreferencesUiState> ViewModel, int fieldId) {
    // A whole-object change (_all) sets 0x1 and returns true, which asks the binding to rebind.
    // Other field ids return false and change nothing.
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PreferencesViewModel viewModel = mViewModel;
    // 0x7 covers all three bits, so a LiveData change, a new view model or a full invalidation
    // each recompute the text and visibility values.
    long stateDirtyFlags = dirtyFlags & 0x7L;
    boolean uiStateLocationIsEmpty = false;
    String uiStateLocationLabel = null;
    String locationRange = null;
    boolean locationAvailable;

    if (stateDirtyFlags != 0) {
      LiveData<PreferencesUiState> viewModelGetState = null;
      if (viewModel != null) {
        viewModelGetState = viewModel.getUiState();
      }
      // Local field 0 is pointed at the current LiveData, or unregistered when the view model is
      // null, so onFieldChange hears only the current model's state.
      updateLiveDataRegistration(0, viewModelGetState);

      PreferencesUiState uiState = null;
      if (viewModelGetState != null) {
        uiState = viewModelGetState.getValue();
      }
      int uiStateDistance;
      PreferencesUiState.PreferenceStateRange uiStateLocation;
      if (uiState != null) {
        // safeUnbox turns a null locationRange into 0. Example: with no ui state the distance
        // stays 0 and periodLabel still gets the range string formatted with 0.
        uiStateDistance = safeUnbox(uiState.getLocationRange());
        uiStateLocation = uiState.getLocation();
      } else {
        uiStateDistance = 0;
        uiStateLocation = null;
      }
      // The format string is loaded from periodLabel's resources, so the range text is built even
      // when no location is set, and then hidden.
      locationRange = this.periodLabel.getResources()
          .getString(CandidateProfileStrings.location_range_format, Integer.valueOf(uiStateDistance));
      if (uiStateLocation != null) {
        uiStateLocationLabel = uiStateLocation.getLocationName();
      }
      // isEmpty is tested only on a non-null name. An empty name gives true, so the header shows
      // and the three detail views hide. A non-empty name gives the reverse. A null name leaves
      // isEmpty false, so the header hides and the detail views show with a null label.
      if (uiStateLocationLabel != null) {
        uiStateLocationIsEmpty = uiStateLocationLabel.isEmpty();
      }
      locationAvailable = !uiStateLocationIsEmpty;
    } else {
      // This value is never applied, because every visibility update below is guarded by the same
      // state mask.
      locationAvailable = false;
    }
    // The header listener, its fixed "add location" text and the icon listener are set only on
    // full invalidation, since none of them depend on the state.
    if ((dirtyFlags & 0x4L) != 0) {
      this.headerLabel.setOnClickListener(headerLabelClickListener);
      TextView headerLabel = this.headerLabel;
      TextBindingAdapter.setText(headerLabel, headerLabel.getResources().getString(CandidateProfileStrings.cp_preferences_add_location));
      this.salaryIcon.setOnClickListener(salaryIconClickListener);
    }
    if (stateDirtyFlags != 0) {
      // the "add location" label shows only while no location is set
      VisibilityBindingAdapters.setVisible(this.headerLabel, uiStateLocationIsEmpty);
      // salaryIcon, periodLabel and typeLabel share locationAvailable, so they always appear and
      // disappear together.
      VisibilityBindingAdapters.setVisible(this.salaryIcon, locationAvailable);
      TextBindingAdapter.setText(this.periodLabel, locationRange);
      VisibilityBindingAdapters.setVisible(this.periodLabel, locationAvailable);
      TextBindingAdapter.setText(this.typeLabel, uiStateLocationLabel);
      VisibilityBindingAdapters.setVisible(this.typeLabel, locationAvailable);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View view) {
    // Source 1 (salaryIcon) calls openLocationChooserActivity(true, true, false). Source 2
    // (headerLabel) calls it with false first. A null view model makes either click do nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        PreferencesViewModel viewModel = mViewModel;
        boolean viewModelAvailable = (viewModel) != (null);
        if (viewModelAvailable) {
          viewModel.openLocationChooserActivity(true, true, false);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        PreferencesViewModel viewModel = mViewModel;
        boolean viewModelAvailable = (viewModel) != (null);
        if (viewModelAvailable) {
          viewModel.openLocationChooserActivity(false, true, false);
        }
        break;
      }
    }
  }
}
