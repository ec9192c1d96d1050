/*
 * Holds the views of a preferences card, which are an add button, card, icon, label and list, plus
 * a nullable PreferencesViewModel. A subclass supplies setViewModel and the binding logic, as
 * PreferredContractTypesBinding does for contract types.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class PreferencesBinding extends ViewDataBinding {
    public final TextView addButton;

    public final CardView cardView;

    public final ImageView icon;

    public final TextView label;

    public final RecyclerView list;

    @Nullable
    public PreferencesViewModel viewModel;

    /**
     * Stores the views exactly as passed. Each subclass decides which index of its bindings array
     * feeds each parameter.
     */
    public PreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addButton, CardView cardView, ImageView icon, TextView label, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.cardView = cardView;
        this.icon = icon;
        this.label = label;
        this.list = list;
    }

    public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

}
