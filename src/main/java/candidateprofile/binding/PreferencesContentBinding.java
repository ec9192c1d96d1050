/*
 * Binds the preferred-jobs card to a PreferencesViewModel. setViewModel stores the model, and
 * executeBindings reads its uiState LiveData, observes it as local field 0, fills the RecyclerView
 * with the occupations list and uses that list to decide whether the list, the add button or the
 * add label is visible. A LiveData value change arrives through onFieldChange, marks bit 0x1 and
 * leads to another pass. Taps on the label and the button go through ClickCallback to onClick,
 * which opens the edit dialog on the current view model. Bits are 0x1 uiState changed, 0x2 view
 * model set and 0x4 full rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import adapters.BindingAdapters;
import app.callback.ListBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import resources.R;
import model.PreferencesUiState;

public class PreferencesContentBinding extends PreferencesBinding3 implements ClickCallback.Listener {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Only the title is found by id, into slot 4; slots 0 to 3 are the tagged card, button, list
     * and label.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final View.OnClickListener clickListenerOff;
    public final View.OnClickListener clickListenerOn;
    public long dirtyFlags = -1L;

    static {
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.preferredJobLabel, 4);
    }

    public PreferencesContentBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, includedLayouts, viewIds));
    }

    public PreferencesContentBinding(
            DataBindingComponent component, View root, Object[] bindings
    ) {
        // A local field count of 1 reserves the single observed slot used for the uiState
        // LiveData.
        super(component, root, 1,
                (TextView) bindings[3],
                (CardView) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (RecyclerView) bindings[2]);
        addJobLabel.setTag(null);
        jobsCard.setTag(null);
        addJobButton.setTag(null);
        jobsList.setTag(null);

        setRootTag(root);
        // Source id 2 is the label and calls openPreferredJobEditDialog(false); source id 1 is the button and
        // calls openPreferredJobEditDialog(true).
        clickListenerOff = new ClickCallback(this, 2);
        clickListenerOn = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeJobsList((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJobsList(androidx.lifecycle.LiveData JobsList, int fieldId) {
        // Only a whole-object change counts. Any other field id is reported as unhandled and
        // leaves the flags alone.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                PreferencesViewModel viewModel = mViewModel;

                // A tap with no view model set does nothing, in both cases.
                if (viewModel != null) {
                    viewModel.openPreferredJobEditDialog(true);

                }

                break;
            }
            case 2: {
                PreferencesViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.openPreferredJobEditDialog(false);
                }

                break;
            }
        }
    }

    @Override
    public boolean setVariable(int id, Object v) {
        // Any other variable id returns false without marking the binding dirty.
        if (id != BindingIds.viewModel) return false;
        setViewModel((PreferencesViewModel) v);
        return true;
    }

    @Override
    public void setViewModel(@Nullable PreferencesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PreferencesViewModel viewModel = mViewModel;
        List JobsListModelStateData = null;
        boolean preferencesSettingsUtilsHasJobsJobsListModelEStateData = false;
        boolean jobsListIsNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData JobsList = null;
            if (viewModel != null) {
                JobsList = viewModel.getUiState();
            }
            // Registering slot 0 again on each pass moves the observer to the current view model's
            // LiveData, or drops it when there is no view model, so later value changes reach
            // onFieldChange.
            updateLiveDataRegistration(0, JobsList);

            PreferencesUiState JobsListModelState = (JobsList != null) ? (PreferencesUiState) JobsList.getValue() : null;

            if (JobsListModelState != null) {
                JobsListModelStateData = JobsListModelState.getOccupations();
            }

            preferencesSettingsUtilsHasJobsJobsListModelEStateData = JobsListModelStateData != null;
            jobsListIsNull = JobsListModelStateData == null;

            // 0x10 or 0x8 records whether an occupations list exists, and 0x20 or 0x40 whether it
            // is non-null or null. These bits live only in this local copy and steer the steps
            // below.
            if (preferencesSettingsUtilsHasJobsJobsListModelEStateData) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (jobsListIsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        boolean JobsListModelStateJobsIsEmpty = false;
        boolean jobsListHasItems = false;
        // isEmpty is read only when a list exists. Traced: a null list shows the label and hides
        // the button and the list; an empty list shows the label and the list and hides the
        // button; a list of two items shows the button and the list and hides the label.
        if ((dirtyFlags & 0x30L) != 0) {

            if (JobsListModelStateData != null) {
                JobsListModelStateJobsIsEmpty = JobsListModelStateData.isEmpty();
            }

            jobsListHasItems = (dirtyFlags & 0x10L) != 0 ? !JobsListModelStateJobsIsEmpty : false;
        }
        boolean addJobLabelVisible = false;
        boolean addJobButtonVisible = false;
        if ((dirtyFlags & 0x7L) != 0) {
            // the button shows only for a non-empty list, the label for a missing or empty one
            addJobButtonVisible = preferencesSettingsUtilsHasJobsJobsListModelEStateData ? jobsListHasItems : false;
            addJobLabelVisible = jobsListIsNull ? true : JobsListModelStateJobsIsEmpty;
        }
        // The click listeners and the label text from cp_preferences_add_job do not depend on the
        // view model, so they are set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addJobLabel.setOnClickListener(clickListenerOff);
            BindingAdapters.setText(addJobLabel, addJobLabel.getResources().getString(R.string.cp_preferences_add_job));
            this.addJobButton.setOnClickListener(clickListenerOn);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            VisibilityBindingAdapters.setVisible(this.addJobLabel, addJobLabelVisible);
            VisibilityBindingAdapters.setVisible(this.addJobButton, addJobButtonVisible);
            // The adapter receives the occupations even when they are null, and the RecyclerView
            // is hidden exactly when the list is null.
            ListBindingAdapter.setItems(this.jobsList, JobsListModelStateData);
            VisibilityBindingAdapters.setVisible(this.jobsList, preferencesSettingsUtilsHasJobsJobsListModelEStateData);
        }
    }
}
