/*
 * Exposes the views of the candidate profile screen (title and subtitle text, an action button,
 * two cards, a list and an avatar) as final fields and carries two view model slots, one for the
 * profile and one for preferences. Nothing here reads the view models; a subclass decides how they
 * reach the views.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.PreferencesViewModel;

public abstract class CandidateProfileBinding extends androidx.databinding.ViewDataBinding {
    
    public CandidateProfileViewModel mCandidateProfileViewModel;
    
    public PreferencesViewModel mPreferencesViewModel;
    
    public final TextView titleTextView;
    
    public final TextView subtitleTextView;
    
    public final Button actionButton;
    
    public final CardView primaryCard;
    
    public final CardView secondaryCard;
    
    public final RecyclerView itemsRecyclerView;
    
    public final ImageView avatarImage;
    
    public CandidateProfileBinding(Object component, View view, int localFieldCount,
            Button actionButton, TextView titleTextView, TextView subtitleTextView,
            CardView primaryCard, CardView secondaryCard, RecyclerView itemsRecyclerView,
            ImageView avatarImage) {
        // The button is the first view parameter even though it is declared later among the
        // fields, so callers follow parameter order.
        super(component, view, localFieldCount);
        this.actionButton = actionButton;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.primaryCard = primaryCard;
        this.secondaryCard = secondaryCard;
        this.itemsRecyclerView = itemsRecyclerView;
        this.avatarImage = avatarImage;
    }
}
