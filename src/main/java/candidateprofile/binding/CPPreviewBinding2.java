/*
 * Abstract data-binding base for a preview card. It keeps final references to a card, a recycler
 * list and two text views. It also has a mutable model field, which subclasses fill through the
 * abstract setModel.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

public abstract class CPPreviewBinding2 extends ViewDataBinding {

    public final CardView previewCard;
    public final RecyclerView itemsList;
    public final TextView subtitleText;
    public final TextView titleText;
    public CPPreviewViewModel mModel;
    /**
     * The views arrive as subtitle, title, list, which differs from the field order, so callers
     * must pass them in exactly this sequence.
     */
    public CPPreviewBinding2(Object bindingComponent, View root, int localFieldCount
        , CardView previewCard
        , TextView subtitleText
        , TextView titleText
        , RecyclerView itemsList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.previewCard = previewCard;
        this.itemsList = itemsList;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setModel(CPPreviewViewModel Model);
}
