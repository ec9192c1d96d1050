/*
 * Abstract data-binding holder for the experience section card. It stores the add button, card,
 * empty, count, title and percent texts and the experience RecyclerView as final fields. It also
 * declares abstract setters for the view model and the add callback, which a subclass implements.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ExperienceSectionBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView addButton;
    
    @NonNull
    public final CardView card;
    
    @NonNull
    public final TextView emptyText;
    
    @NonNull
    public final TextView countText;
    
    @NonNull
    public final TextView titleText;
    
    @NonNull
    public final TextView percentText;
    
    @NonNull
    public final RecyclerView experiencesList;
    
    /**
     * Writing this or onAddClick directly skips the dirty-flag marking and rebind request that the
     * subclass setters perform.
     */
    @Nullable
    public CandidateProfileViewModel viewModel;
    
    @Nullable
    public Function0<Unit> onAddClick;
    
    /**
     * Views arrive in this order, and five of them are TextViews, so a swapped argument compiles
     * but lands in the wrong field.
     */
    public ExperienceSectionBinding(final Object _bindingComponent, final View _root, 
                                    final int _localFieldCount, final TextView _addButton, 
                                    final CardView _card, final TextView _emptyText, 
                                    final TextView _countText, final TextView _titleText, 
                                    final TextView _percentText, 
                                    final RecyclerView _experiencesList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = _addButton;
        this.card = _card;
        this.emptyText = _emptyText;
        this.countText = _countText;
        this.titleText = _titleText;
        this.percentText = _percentText;
        this.experiencesList = _experiencesList;
    }
    
    public abstract void setOnAddClick(
                                       @Nullable final Function0<Unit> onAddClick);
    
    public abstract void setViewModel(
                                      @Nullable final CandidateProfileViewModel viewModel);
}
