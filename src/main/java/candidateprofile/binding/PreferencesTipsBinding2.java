/*
 * Declares the view holders of the preferences tips header (a title, a description, a notification
 * card, a tips card and an image) with no bindable variables. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding and stores each view.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PreferencesTipsBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final CardView notificationCard;
    @NonNull
    public final CardView tipsCard;
    @NonNull
    public final ImageView tipsImage;

    public PreferencesTipsBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView descriptionView, CardView notificationCard, CardView tipsCard, ImageView tipsImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.notificationCard = notificationCard;
        this.tipsCard = tipsCard;
        this.tipsImage = tipsImage;
    }
}
