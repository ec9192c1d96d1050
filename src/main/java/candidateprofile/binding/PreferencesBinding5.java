/*
 * Holds a preferences card's views and a PreferencesViewModel slot, with the setter left to a
 * subclass. Field names don't follow the types: recyclerView is a TextView, while the RecyclerView
 * is stored in list.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PreferencesBinding5 extends ViewDataBinding  {

    public final TextView recyclerView;
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public final RecyclerView list;
    public com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel viewModel;

    public PreferencesBinding5(Object bindingComponent, View root, int localFieldCount
        , TextView recyclerView
        , androidx.cardview.widget.CardView cardView
        , ImageView imageView
        , TextView titleView
        , RecyclerView list
    ) {
        // Each parameter is stored in the field with the same name, so a caller must pass the
        // TextView first and the RecyclerView last.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.list = list;
    }
    public abstract void setViewModel(com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel ViewModel);
}
