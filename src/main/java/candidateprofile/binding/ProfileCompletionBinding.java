/*
 * Binds the profile-completion card. The constructor takes eleven views from the mapped fields,
 * creates two click callbacks and calls invalidateAll. Changes to the view model's settings and
 * profile data, and the two setters, OR bits into dirtyFlags. executeBindings clears the bits
 * under the lock, re-reads whichever data they call for, and updates the avatar, cards, progress,
 * percent text and visibility labels. Clicks go to the view model's visibility-settings dialog or
 * to the click callback, read at click time.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;

import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import profile.ProfilePageFragment;
import profile.SettingsPageFragment;

import app.drawable.StringResources;

import adapters.BindingAdapters;

public class ProfileCompletionBinding extends ProfileCompletionBaseBinding implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @NotNull
    public static final SparseIntArray viewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        // Slots 9 and 10 become completionTextView and secondaryIcon in the constructor, the two
        // views whose tags it does not clear.
        sparseintarray.put(ViewIds.profileCompletionTextView, 9);
        sparseintarray.put(ViewIds.tieImageView, 10);
        viewsWithIds = sparseintarray;
    }

    public ProfileCompletionBinding(
            @NotNull DataBindingComponent component,
            @NotNull View root
    ) {
        // 11 slots, 0 to 10, one for each view the three-argument constructor reads.
        this(
                component,
                root,
                ViewDataBinding.mapBindings(
                        component,
                        root,
                        11,
                        ProfileCompletionBinding.includedLayouts,
                        viewsWithIds)
        );
    }

    /**
     * The bits are 1 settings data changed, 2 profile data changed, 4 click callback set, 8 view
     * model set and 16 full invalidation. Starting at -1 keeps the binding pending until the
     * constructor's invalidateAll sets 16.
     */
    public long dirtyFlags = -1L;
    @NotNull
    public final View.OnClickListener onClickListenerSeeAll;
    @NotNull
    public final View.OnClickListener onClickListenerRetry;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(this.dirtyFlags == 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone falls inside both the 25 and 26 masks as well as the 16 check, so it
            // triggers every block of executeBindings.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }


    @Override
    public boolean onFieldChange(
            int localFieldId, @Nullable
            Object variable, int fieldId
    ) {
        boolean diff;
        // Slot 0 is the settings data and slot 1 the profile data, matching the slots
        // executeBindings registers them in.
        switch (localFieldId) {
            case 0:
                diff = onChangePrimary(
                        (androidx.lifecycle.LiveData) variable,
                        fieldId
                );
                break;
            case 1:
                diff = onChangeSecondary(
                        (androidx.lifecycle.LiveData) variable,
                        fieldId
                );
                break;
            default:
                diff = false;
                break;
        }
        return diff;
    }

    @Override
    public final void onClick(
            int callbackArg,
            @NotNull
            View view
    ) {
        // Per the constructor and executeBindings, 1 is the listener on completionCard and 2 the
        // one on seeRecommendedText. A null view model or callback makes the click a no-op.
        switch (callbackArg) {
            case 1:
                CandidateProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openVisibilitySettingsDialog();
                }
                break;
            case 2:
                Function0 clickCallback = this.clickCallback;
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                break;
            default:
                break;
        }
    }

    private boolean onChangeSecondary(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Only the all-properties id counts; bit 2 then selects the 26 mask that re-reads the
        // profile.
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangePrimary(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setClickCallback(@Nullable Function0 clickCallback) {
        this.clickCallback = clickCallback;
        synchronized (this) {
            // Bit 4 is in none of the masks executeBindings tests, so no view changes here;
            // onClick picks up the new callback directly.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.clickCallback);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        SettingsPageFragment settingsPageFragment = null;
        int int3 = 0;

        boolean show = false;
        boolean showSuccessCard = false;
        boolean maxProgress = false;
        String str2 = null;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CandidateProfileViewModel viewModel = this.viewModel;
        // This local shadows the field. 27 is 1 | 2 | 8 | 16, every bit except the click
        // callback's.
        long dirtyFlags = localDirtyFlags & 27;

        if ((dirtyFlags != 0)) {
            androidx.lifecycle.LiveData settings = null;
            // 25 is 1 | 8 | 16: settings changed, view model changed, or full invalidation.
            if ((localDirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    settings = viewModel.getSettings();
                }
                // Called even with null. Slot 0 is the one onFieldChange routes to
                // onChangePrimary, whose bit 1 brings this block back on the next pass.
                updateLiveDataRegistration(0, settings);
                if (settings != null) {
                    settingsPageFragment = (SettingsPageFragment) settings.getValue();
                }

            }
            // 26 is 2 | 8 | 16; with no profile value the completion stays 0.
            if ((localDirtyFlags & 26) != 0) {
                androidx.lifecycle.LiveData profile = null;
                if (viewModel != null) {
                    profile = viewModel.getProfile();
                }
                updateLiveDataRegistration(1, profile);
                ProfilePageFragment profilePageFragment = null;
                if (profile != null) {
                    profilePageFragment = (ProfilePageFragment) profile.getValue();
                }

                // Completion percentage from which the recommendations card is shown
                int threshold = 75;
                int int2 = 100;
                if (profilePageFragment != null) {
                    int3 = profilePageFragment.getCompletion();
                }


                // At completion 80, show is true, showSuccessCard false and maxProgress true. So
                // the completion card, see-recommended text and progress bar appear, the tie image
                // stays hidden and the text reads 80 through percent_value. At 100 the tie image
                // shows and the progress bar hides; at 74 the card and text hide.
                show = int3 >= threshold;
                showSuccessCard = int3 == int2;
                maxProgress = !(int3 == int2);
                // String.format uses the default locale and the percent_value string as its
                // format, with the completion as the only argument.
                str2 = String.format(
                        percentText.getResources().getString(CandidateProfileStrings.percent_value),
                        int3);

            }
        }

        // Same mask as the profile block, so only values computed there are applied; a
        // settings-only pass leaves these views as they were.
        if ((((localDirtyFlags & 26) != 0))) {
            CandidateProfileBindingsKt.setAvatarImage(this.avatarImage, showSuccessCard);
            VisibilityBindingAdapters.setVisible(this.completionCard, show);
            VisibilityBindingAdapters.setVisible(this.tieImage, showSuccessCard);
            BindingAdapters.setText(this.percentText, str2);
            this.progressBar.setProgress(int3);
            VisibilityBindingAdapters.setVisible(this.progressBar, maxProgress);
            VisibilityBindingAdapters.setVisible(this.seeRecommendedText, show);
        }
        // The click listeners and the see-recommended string depend on no data, so they are set
        // only on a full invalidation.
        if ((((localDirtyFlags & 16) != 0))) {
            this.completionCard.setOnClickListener(this.onClickListenerRetry);
            this.seeRecommendedText.setOnClickListener(this.onClickListenerSeeAll);
            TextView seeRecommendedTextTV2 = this.seeRecommendedText;
            TextBindingAdapter.setFormattedText(
                    seeRecommendedTextTV2,
                    seeRecommendedTextTV2.getResources().getString(StringResources.cp_profile_see_recommended_text));
        }
        if ((((localDirtyFlags & 25) != 0))) {
            // Also runs when settingsPageFragment is null, handing null to the three helpers.
            CandidateProfileBindingsKt.setCardBackgroundForSettings(
                    this.completionCard,
                    settingsPageFragment);
            CandidateProfileBindingsKt.setVisibilityLabel(this.titleText, settingsPageFragment);
            CandidateProfileBindingsKt.setVisibilityDescription(
                    this.subtitleText,
                    settingsPageFragment);
        }
    }

    public ProfileCompletionBinding(
            @NotNull DataBindingComponent component,
            @NotNull View root,
            @NotNull Object[] fields
    ) {
        // fieldCount 2 matches the two observed data slots, 0 and 1.
        super(
                component,
                root,
                2,
                (ImageView) fields[1],
                (CardView) fields[0],
                (CardView) fields[4],
                (ImageView) fields[8],
                (TextView) fields[9],
                (TextView) fields[3],
                (ProgressBar) fields[2],
                (TextView) fields[7],
                (TextView) fields[5],
                (ImageView) fields[10],
                (TextView) fields[6]
        );
        this.avatarImage.setTag(null);
        this.topCard.setTag(null);
        this.completionCard.setTag(null);
        this.tieImage.setTag(null);
        this.percentText.setTag(null);
        this.progressBar.setTag(null);
        this.seeRecommendedText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll, whose first pass attaches them.
        this.onClickListenerSeeAll = new ClickCallback(this, 2);
        this.onClickListenerRetry = new ClickCallback(this, 1);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids; a value of the wrong type throws ClassCastException.
        if (BindingIds.clickCallback == variableId) { setClickCallback((Function0) variable); return true; }
        if (BindingIds.viewModel == variableId) { setViewModel((CandidateProfileViewModel) variable); return true; }
        return false;
    }
}
