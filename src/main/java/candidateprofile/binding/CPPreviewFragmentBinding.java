/*
 * Holds a preview screen's card, title and RecyclerView, plus a CPPreviewViewModel slot whose
 * abstract setter a subclass implements; the view fields are final and fixed at construction.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CPPreviewFragmentBinding extends ViewDataBinding  {

    public com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel viewModel;
    public final androidx.cardview.widget.CardView cardView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public CPPreviewFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , TextView titleView
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel viewModel);
}
