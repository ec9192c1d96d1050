/*
 * Abstract binding for a profile-completion card. It keeps eleven views, among them avatar and tie
 * images, two cards, a progress bar and the percent, title, subtitle and see-recommended texts. It
 * also keeps a click callback and a CandidateProfileViewModel that subclasses assign through the
 * abstract setters. ProfileCompletionBinding implements those setters and fills these views.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ProfileCompletionBaseBinding extends ViewDataBinding {


    public final ImageView avatarImage;


    public final CardView topCard;


    public final CardView completionCard;


    public final ImageView tieImage;


    public final TextView completionTextView;


    public final TextView percentText;


    public final ProgressBar progressBar;


    public final TextView seeRecommendedText;


    public final TextView titleText;


    public final ImageView secondaryIcon;


    public final TextView subtitleText;


    /**
     * Read at click time by ProfileCompletionBinding.onClick; while null, that click does nothing.
     */
    public Function0 clickCallback;


    /**
     * ProfileCompletionBinding reads its settings and profile data and sends the completion-card
     * click to its openVisibilitySettingsDialog.
     */
    public CandidateProfileViewModel viewModel;


    public ProfileCompletionBaseBinding(
            @NotNull Object component,
            @NotNull View root,
            int fieldCount,
            @NotNull ImageView avatarImage,
            @NotNull CardView topCard,
            @NotNull CardView completionCard,
            @NotNull ImageView tieImage,
            @NotNull TextView completionTextView,
            @NotNull TextView percentText,
            @NotNull ProgressBar progressBar,
            @NotNull TextView seeRecommendedText,
            @NotNull TextView titleText,
            @NotNull ImageView secondaryIcon,
            @NotNull TextView subtitleText
    ) {
        super(component, root, fieldCount);
        this.avatarImage = avatarImage;
        this.topCard = topCard;
        this.completionCard = completionCard;
        this.tieImage = tieImage;
        this.completionTextView = completionTextView;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.seeRecommendedText = seeRecommendedText;
        this.titleText = titleText;
        this.secondaryIcon = secondaryIcon;
        this.subtitleText = subtitleText;
    }

    public abstract void setClickCallback(
             @Nullable
            Function0 clickCallback
    );

    public abstract void setViewModel(
             @Nullable
            CandidateProfileViewModel viewModel
    );
}
