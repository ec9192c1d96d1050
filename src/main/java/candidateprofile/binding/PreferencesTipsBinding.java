/*
 * Exposes the tips card, its hint title and its image as final fields, and declares a
 * PreferencesViewModel slot whose abstract setter a subclass implements.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class PreferencesTipsBinding extends androidx.databinding.ViewDataBinding {

    public final CardView tipsCard;

    public final TextView hintTitleTextView;

    public final ImageView tipsImageView;

    /**
     * Filled by setModel in PreferencesTipsBindingImpl.
     */
    public PreferencesViewModel mModel;

    public PreferencesTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView tipsCard, TextView hintTitleTextView, ImageView tipsImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsCard = tipsCard;
        this.hintTitleTextView = hintTitleTextView;
        this.tipsImageView = tipsImageView;
    }

    public abstract void setModel(PreferencesViewModel model);
}
