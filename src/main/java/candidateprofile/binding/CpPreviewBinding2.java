/*
 * Abstract binding for a preview card layout with a card, a title and a subtitle text view. A
 * subclass binds the preview view model given through setViewModel.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

public abstract class CpPreviewBinding2 extends ViewDataBinding {

    public final CardView card;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Holds the model last passed to setViewModel.
     */
    public CPPreviewViewModel viewModel;

    public CpPreviewBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView card, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(CPPreviewViewModel viewModel);
}
