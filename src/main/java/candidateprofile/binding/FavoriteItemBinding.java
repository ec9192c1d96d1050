/*
 * Binds one recommended job card. setVariable stores the recommendation, a two-argument click
 * function or the locale, and marks a dirty bit. executeBindings later writes location, salary,
 * title and a formatted date into the card's text views. A ClickCallback created in the
 * constructor routes taps on the card to onClick, which passes the recommendation's ad id and
 * source to the click function. Bits are 0x1 item, 0x2 click function, 0x4 locale and 0x8 full
 * rebind, all changed under synchronized(this).
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.Locale;

import app.jobs.model.CandidateProfileLocation;
import app.jobs.model.CandidateProfileRecommendation;
import app.jobs.model.CandidateProfileSalary;
import callback.ClickCallback;
import app.callback.TextBindingAdapter;
import com.syletia.jobs.candidateprofile.impl.BindingIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class FavoriteItemBinding extends ApplicationCardBinding implements ClickCallback.Listener {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    @Nullable
    public final View.OnClickListener callback;
    public long dirtyFlags;

    static {
        viewIds.put(com.syletia.jobs.candidateprofile.impl.ViewIds.favoriteImageView, 5);
    }

    public FavoriteItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, includedLayouts, viewIds));
    }

    public FavoriteItemBinding(
            DataBindingComponent component, View root, Object[] bindings
    ) {
        super(component, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (MaterialCardView) bindings[0],
                (ImageView) bindings[5]);
        dirtyFlags = -1L;
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.infoTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.cardView.setTag(null);

        setRootTag(root);
        // The callback is created before invalidateAll so the full rebind that follows finds it
        // set and can attach it to the card.
        callback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        long bit;
        // An unknown id returns false without touching the flags, which tells the caller this
        // layout has no such variable.
        if (BindingIds.item == variableId) { selectionModel = (CandidateProfileRecommendation) variable; bit = 0x1L; }
        else if (BindingIds.onItemClick == variableId) { onItemClickListener = (Function2) variable; bit = 0x2L; }
        else if (BindingIds.locale == variableId) { locale = (Locale) variable; bit = 0x4L; }
        else return false;
        synchronized (this) { dirtyFlags |= bit; }
        requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg) {
        final CandidateProfileRecommendation recommendation = selectionModel;
        final Function2 listener = onItemClickListener;

        if (listener != null && recommendation != null) {
            // The returned value is discarded; a null listener or null recommendation makes the
            // tap do nothing.
            Unit invoke = (Unit) listener.invoke(recommendation.getAdId(), recommendation.getSource());

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setVariable arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CandidateProfileRecommendation newSelection = selectionModel;
        Locale locale = this.locale;

        String recommendationModelId = null;
        String titleTextViewTitle = null;
        CandidateProfileSalary titleTextViewSalaryModel = null;
        CandidateProfileLocation titleTextViewLocationModel = null;

        // 0xd covers item, locale and full rebind, the cases in which the date needs new inputs;
        // 0x9 narrows to item and full rebind for the other texts. For example, setVariable with
        // the locale leaves flags at 0x4: 0x4 & 0xd is nonzero, so the added-at value is re-read,
        // while 0x4 & 0x9 is zero, so only infoTextView is reformatted.
        if ((dirtyFlags & 0xdL) != 0) {
            if (newSelection != null) {
                recommendationModelId = newSelection.getAddedAt();
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (newSelection != null) {
                    titleTextViewTitle = newSelection.getTitle();
                    titleTextViewSalaryModel = newSelection.getSalary();
                    titleTextViewLocationModel = newSelection.getLocation();
                }
            }
        }

        // By the code, titleTextView receives the location, subtitleTextView the salary and
        // statusTextView the title. A null recommendation passes null to all three adapters.
        if ((dirtyFlags & 0x9L) != 0) {
            CandidateProfileBindingsKt.setLocationText(this.titleTextView, titleTextViewLocationModel);
            CandidateProfileBindingsKt.setSalaryText(this.subtitleTextView, titleTextViewSalaryModel);
            TextBindingAdapter.setText(this.statusTextView, titleTextViewTitle);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            CandidateProfileBindingsKt.setFormattedDate(this.infoTextView, locale, recommendationModelId);
        }

        // The click listener is attached only on a full rebind. Bit 0x2 updates no view, because
        // onClick reads the current click function at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(callback);
        }
    }

}
