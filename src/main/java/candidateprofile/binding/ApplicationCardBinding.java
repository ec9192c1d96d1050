/*
 * Holds typed references to the six views of an application card (status, title, subtitle and info
 * text, the card container and an icon) together with three bindable slots: a recommendation
 * model, a locale and a two-argument click callback. The class only stores what it is given, and
 * turning the slots into view content is left to a subclass.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.jobs.model.CandidateProfileRecommendation;

import java.util.Locale;

import kotlin.jvm.functions.Function2;

public abstract class ApplicationCardBinding extends androidx.databinding.ViewDataBinding {
    
    public final TextView statusTextView;
    
    public final TextView titleTextView;
    
    public final TextView subtitleTextView;
    
    public final TextView infoTextView;
    public final MaterialCardView cardView;
    
    public final ImageView iconImage;
    
    public CandidateProfileRecommendation selectionModel;
    
    public Locale locale;
    
    public Function2 onItemClickListener;
    
    public ApplicationCardBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView statusTextView, TextView titleTextView, 
                                    TextView subtitleTextView, TextView infoTextView,
                                    MaterialCardView cardView, ImageView iconImage) {
        // Views are matched by parameter position, so a caller must pass them in exactly the
        // declared order.
        super(bindingComponent, root, localFieldCount);
        this.statusTextView = statusTextView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.infoTextView = infoTextView;
        this.cardView = cardView;
        this.iconImage = iconImage;
    }
}
