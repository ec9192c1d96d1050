/*
 * Abstract data-binding holder for a card layout: the constructor hands the binding component,
 * root view and observable-field count to ViewDataBinding and keeps the card and its title view as
 * final fields.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    
    @NonNull
    public final CardView card;
    
    @NonNull
    public final TextView titleView;
    
    public CardBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, 
                       final CardView card, final TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.titleView = titleView;
    }
}
