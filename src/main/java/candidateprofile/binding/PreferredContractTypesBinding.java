/*
 * Binds the preferred contract types card to a PreferencesViewModel. It observes the UI state
 * LiveData in slot 0 and reads the contract type list from it. Whether that list is missing, empty
 * or non-empty decides which of the list, edit icon and add button are visible, and the list
 * itself is handed to the RecyclerView. Clicks on the icon and the add button come back through
 * onClick, which opens the contract types edit dialog with true or false. Changes only set bits in
 * dirtyFlags, and executeBindings does the work.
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

import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

import model.PreferencesUiState;

import java.util.List;

public class PreferredContractTypesBinding extends PreferencesBinding implements ClickCallback.Listener {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Only the label, at slot 4, is found by id. Slots 0 to 3 come from layout tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(ViewIds.preferredContractTypeLabel, 4);
    }

    /**
     * Bit 1 marks a UI state change, bit 2 a new view model and bit 4 a full invalidation. Bits 8
     * to 64 are set only in the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener onAddClickListener;

    public final View.OnClickListener onIconClickListener;

    public PreferredContractTypesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public PreferredContractTypesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[3],
                (CardView) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[4],
                (RecyclerView) bindings[2]);
        this.addButton.setTag(null);
        this.cardView.setTag(null);
        this.icon.setTag(null);
        this.list.setTag(null);
        this.setRootTag(root);
        // Both listeners are created once and reused. Id 2 marks the add button and id 1 the icon,
        // matching the cases in onClick.
        onAddClickListener = new ClickCallback(this, 2);
        onIconClickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone re-attaches the click listeners and the add-button text. Because it lies
            // inside mask 7, it also recomputes every visibility.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContractTypes((LiveData<PreferencesUiState>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(PreferencesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeContractTypes(LiveData<PreferencesUiState> ViewModelContractTypes, int fieldId) {
        // Only a whole-object change (_all) sets bit 1. Returning true lets the base class request
        // a rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<PreferencesUiState> ViewModelContractTypes = null;
        List ViewModelContractTypesGetValueGetContractTypes = null;
        PreferencesUiState ViewModelContractTypesGetValue = null;
        boolean contractTypesMissing = false;
        boolean contractTypesEmpty = false;
        boolean contractTypesNotEmpty = false;
        boolean listVisible = false;
        boolean addButtonVisible = false;
        boolean iconVisible = false;
        PreferencesViewModel viewModel = this.viewModel;

        // Mask 7 means any input changed. With no view model, the slot registration is cleared and
        // the list stays null.
        if ((dirtyFlags & 7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getUiState()
                ViewModelContractTypes = viewModel.getUiState();
            }
            updateLiveDataRegistration(0, ViewModelContractTypes);

            if (ViewModelContractTypes != null) {
                // read viewModel.getUiState().getValue()
                ViewModelContractTypesGetValue = ViewModelContractTypes.getValue();
            }

            if (ViewModelContractTypesGetValue != null) {
                // read viewModel.getUiState().getValue().getContractTypes()
                ViewModelContractTypesGetValueGetContractTypes = ViewModelContractTypesGetValue.getContractTypes();
            }

            listVisible = ViewModelContractTypesGetValueGetContractTypes != null;
            contractTypesMissing = ViewModelContractTypesGetValueGetContractTypes == null;

            // remember which side of each null check was taken, so isEmpty() is only read for a present list
            if (listVisible) {
                // Bits 16 and 32 both mean the list is present, and bits 8 and 64 mean it is
                // absent.
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }
            if (contractTypesMissing) {
                dirtyFlags |= 64L;
            } else {
                dirtyFlags |= 32L;
            }
        }
        // Mask 48 is 16 or 32, so isEmpty is called only on a non-null list.
        if ((dirtyFlags & 48L) != 0) {
            if (ViewModelContractTypesGetValueGetContractTypes != null) {
                contractTypesEmpty = ViewModelContractTypesGetValueGetContractTypes.isEmpty();
            }
            contractTypesNotEmpty = (dirtyFlags & 16L) != 0 ? !contractTypesEmpty : false;
        }

        if ((dirtyFlags & 7L) != 0) {
            // the icon shows for a non-empty list, the add button for a missing or empty one
            iconVisible = listVisible ? contractTypesNotEmpty : false;
            addButtonVisible = contractTypesMissing ? true : contractTypesEmpty;
        }
        // Only invalidateAll sets bit 4, so the listeners and text are applied on the first pass
        // and after full invalidations, never on data changes alone.
        if ((dirtyFlags & 4L) != 0) {
            this.addButton.setOnClickListener(onAddClickListener);
            TextBindingAdapter.bindText(this.addButton, this.addButton.getResources().getString(StringResources.cp_preferences_add_contract_type));
            this.icon.setOnClickListener(onIconClickListener);
        }
        // Example: an empty list gives listVisible true and contractTypesEmpty true, so the icon
        // is hidden, the add button is shown and the empty list stays visible. A list of two items
        // hides the add button and shows the icon. A null list hides the list and icon, shows the
        // add button and passes null to setItems.
        if ((dirtyFlags & 7L) != 0) {
            VisibilityBindingAdapters.setVisible(this.addButton, addButtonVisible);
            VisibilityBindingAdapters.setVisible(this.icon, iconVisible);
            ListBindingAdapter.setItems(this.list, ViewModelContractTypesGetValueGetContractTypes);
            VisibilityBindingAdapters.setVisible(this.list, listVisible);
        }
    }

    @Override
    public boolean setVariable(int id, Object v) {
        // Returns false for any id other than viewModel and leaves the binding unchanged.
        if (id != BindingIds.viewModel) return false;
        setViewModel((PreferencesViewModel) v);
        return true;
    }

    @Override
    public final void onClick(int test, View sender) {
        // Reads the view model at click time, so a click while no view model is set does nothing.
        // The icon, id 1, passes true, and the add button, id 2, passes false.
        switch(test) {
            case 1: {
                PreferencesViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.openPreferredContractTypesEditDialog(true);
                }
                break;
            }
            case 2: {
                PreferencesViewModel viewModel = this.viewModel;
                if(viewModel != null) {
                    viewModel.openPreferredContractTypesEditDialog(false);
                }
                break;
            }
        }
    }
}
