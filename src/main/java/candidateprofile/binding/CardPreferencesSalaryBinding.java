/*
 * Base binding for a card with title, subtitle and value texts, an icon and a PreferencesViewModel
 * variable. A concrete subclass implements setViewModel.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class CardPreferencesSalaryBinding extends ViewDataBinding {

    public final TextView titleView;

    public final CardView cardView;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView valueView;

    public PreferencesViewModel viewModel;

    /**
     * The views arrive already found, in this parameter order. localFieldCount is the number of
     * observable slots the subclass reserves in ViewDataBinding.
     */
    public CardPreferencesSalaryBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, CardView cardView, ImageView iconView, TextView subtitleView, TextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setViewModel(PreferencesViewModel viewModel);

}
