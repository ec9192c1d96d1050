/*
 * Declares the view holders of the preferred-jobs card (an add label, the card itself, an add
 * button, a title and a list) and a bindable preferences view model whose setter each concrete
 * subclass implements. The constructor passes the binding component, root view and observed-field
 * count to ViewDataBinding and keeps the view references.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class PreferencesBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView addJobLabel;
    @NonNull
    public final CardView jobsCard;
    @NonNull
    public final ImageView addJobButton;
    @NonNull
    public final TextView jobsTitle;
    @NonNull
    public final RecyclerView jobsList;
    @Bindable
    public PreferencesViewModel mViewModel;

    public PreferencesBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView addJobLabel, CardView jobsCard, ImageView addJobButton, TextView jobsTitle, RecyclerView jobsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addJobLabel = addJobLabel;
        this.jobsCard = jobsCard;
        this.addJobButton = addJobButton;
        this.jobsTitle = jobsTitle;
        this.jobsList = jobsList;
    }

    /**
     * PreferencesContentBinding's implementation marks bit 0x2 dirty and requests a rebind;
     * assigning mViewModel directly does neither.
     */
    public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);
}
