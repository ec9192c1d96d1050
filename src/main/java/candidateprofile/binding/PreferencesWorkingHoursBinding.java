/*
 * Binds a card showing the preferred working hours from a preferences view model, made up of a
 * list of hours, an add text view and an icon. executeBindings reads the UI state LiveData from
 * the view model, observed under local id 0. From the working-hours list it decides which of the
 * add view, the icon and the list are visible. The add view and the icon each get a ClickCallback,
 * and onClick opens the working-hours dialog with a flag that depends on which one was tapped. In
 * dirtyFlags, 0x1 marks the UI state, 0x2 the view model and 0x4 a full rebind; branch bits 0x8 to
 * 0x40 are added to the local copy during a pass.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListBindingAdapter;
import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import app.drawable.StringResources;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import java.util.List;

import callback.ClickCallback;
import model.PreferencesUiState;

public class PreferencesWorkingHoursBinding extends PreferencesBinding5
        implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Only the label is found by view id, into slot 4, because it has no binding expression.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.preferredWorkingHoursLabel, 4);
    }

    public long dirtyFlags = -1L;
    // OnClickListener
    public final View.OnClickListener addHoursClickListener;
    public final View.OnClickListener removeHoursClickListener;

    public PreferencesWorkingHoursBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots, one for each view index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public PreferencesWorkingHoursBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of local observable ids; id 0 holds the UI state LiveData.
        super(bindingComponent, root, 1,
                (TextView) bindings[3],
                (CardView) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // Callback id 2 (the add view) opens the working-hours sheet to add and id 1 (the icon) to
        // edit; onClick switches on these same numbers, so they must stay in step.
        this.addHoursClickListener = new ClickCallback(this, 2);
        this.removeHoursClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int _inverse_binding_id, View callbackArg_0) {
        // Starts false and is overwritten in each case before use, so case 1 passes true and case
        // 2 passes false.
        boolean viewModelSetWorkingHoursExpandedJavaLangBoolean = false;
        PreferencesViewModel viewModel = this.viewModel;
        switch (_inverse_binding_id) {
            case 1: {
                // viewModel != null
                boolean viewModelIsNotNull = viewModel != null;
                // The view model is read at tap time, so a null view model makes the tap do
                // nothing.
                if (viewModelIsNotNull) {
                    viewModelSetWorkingHoursExpandedJavaLangBoolean = true;
                    viewModel.openPreferredWorkingHoursEditDialog(viewModelSetWorkingHoursExpandedJavaLangBoolean);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModelSetWorkingHoursExpandedJavaLangBoolean = false;
                    viewModel.openPreferredWorkingHoursEditDialog(viewModelSetWorkingHoursExpandedJavaLangBoolean);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onWorkingHoursChanged((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onWorkingHoursChanged(LiveData liveData, int fieldId) {
        // Only whole-value changes of the observed LiveData mark the uiState dirty; any other field
        // id is ignored and reports no change.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, Object v) {
        // Only viewModel is accepted, and any other id returns false. A value of the wrong type
        // fails at the cast.
        if (id != BindingIds.viewModel) return false;
        setViewModel((PreferencesViewModel) v);
        return true;
    }

    @Override
    public void setViewModel(PreferencesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // values
        long dirtyFlags;

        // dereference synchronized block
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        } // close synchronized block

        // variables
        PreferencesViewModel viewModel = this.viewModel;
        // 0x7 covers a new UI state, a new view model or a full rebind. Any of these recomputes
        // everything from the current LiveData value.
        long uiStateDirtyFlags = dirtyFlags & 0x7L;
        List workingHours = null;
        boolean workingHoursNotNull;
        boolean workingHoursNull;

        if (uiStateDirtyFlags != 0L) {
            // read viewModel.getUiState()
            LiveData viewModelUiState = (viewModel != null) ? viewModel.getUiState() : null;
            // Moves the observer to the current view model's UI state LiveData, or drops it when
            // the view model is null.
            updateLiveDataRegistration(0, viewModelUiState);

            // read viewModel.getUiState().getValue()
            PreferencesUiState uiState = (viewModelUiState != null)
                    ? (PreferencesUiState) viewModelUiState.getValue() : null;

            // read viewModel.getUiState().getValue().getWorkingHours()
            if (uiState != null) {
                // A null view model, LiveData or state leaves workingHours null.
                workingHours = uiState.getWorkingHours();
            }
            workingHoursNotNull = workingHours != null;
            workingHoursNull = workingHours == null;

            // 0x10 / 0x8: working hours present or not; 0x20 / 0x40: list may be checked for emptiness or not
            if (uiStateDirtyFlags != 0L) {
                dirtyFlags |= workingHoursNotNull ? 0x10L : 0x8L;
            }
            // This re-check always holds inside the enclosing block. The 0x20 bit it sets for a
            // non-null list is what lets the emptiness test below run.
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= workingHoursNull ? 0x40L : 0x20L;
            }
        } else {
            workingHoursNotNull = false;
            workingHoursNull = false;
        }

        boolean workingHoursEmpty;
        boolean workingHoursNotEmpty;
        // 0x30 is set only for a non-null list. For a null list, both flags stay false.
        if ((dirtyFlags & 0x30L) != 0L) {
            // read workingHours.isEmpty()
            workingHoursEmpty = (workingHours != null) ? workingHours.isEmpty() : false;
            workingHoursNotEmpty = ((dirtyFlags & 0x10L) != 0L) ? !workingHoursEmpty : false;
        } else {
            workingHoursEmpty = false;
            workingHoursNotEmpty = false;
        }

        long bindingDirtyFlags = dirtyFlags & 0x7L;
        boolean addWorkingHoursVisible = false;
        boolean removeWorkingHoursVisible = false;
        // Traces: a null list shows the add view and hides the icon and the list. An empty list
        // shows the add view and the list and hides the icon. A list with two entries hides the
        // add view and shows the icon and the list.
        if (bindingDirtyFlags != 0L) {
            removeWorkingHoursVisible = workingHoursNotNull ? workingHoursNotEmpty : false;
            addWorkingHoursVisible = workingHoursNull ? true : workingHoursEmpty;
        }

        // The add label and both click listeners depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            // view callbacks
            this.recyclerView.setOnClickListener(this.addHoursClickListener);
            TextBindingAdapter.setText(this.recyclerView, this.recyclerView.getResources().getString(StringResources.cp_preferences_add_working_hours));
            this.imageView.setOnClickListener(this.removeHoursClickListener);
        }
        if (bindingDirtyFlags != 0) {
            VisibilityBindingAdapters.setVisible(this.recyclerView, addWorkingHoursVisible);
            VisibilityBindingAdapters.setVisible(this.imageView, removeWorkingHoursVisible);
            // The list receives the items even when they are null. Its visibility, set below,
            // follows whether the list is non-null.
            ListBindingAdapter.setItems(this.list, workingHours);
            VisibilityBindingAdapters.setVisible(this.list, workingHoursNotNull);
        }
    }

}
