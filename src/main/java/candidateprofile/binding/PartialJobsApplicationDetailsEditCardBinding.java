/*
 * Binds one job application card from four variables: the JobsApplication, a Locale, an
 * onDetailsClick callback and an onItemClick callback. Each setter sets its own dirty bit and
 * requests a rebind. executeBindings takes the bits under the lock, reads only the application
 * fields those bits need, and runs only the blocks whose masks match. So a locale change only
 * reformats dates, and a new details callback only rebuilds the attachment views. titleTextView is
 * the clickable view: its ClickCallback calls onClick, which passes the current application to
 * onItemClick.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobApplicationStatus;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.List;
import java.util.Locale;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import kotlin.Unit;
import app.drawable.StringResources;

@SuppressWarnings("unchecked")
public class PartialJobsApplicationDetailsEditCardBinding extends ApplicationItemBinding2 implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These six views are found by id and fill slots 9 to 14 of the 15-slot bindings array.
        sViewsWithIds.put(ViewIds.expandContainer, 9);
        sViewsWithIds.put(ViewIds.jobsApplicationDetailsLabel, 10);
        sViewsWithIds.put(ViewIds.jobsApplicationDateLabel, 11);
        sViewsWithIds.put(ViewIds.jobsApplicationCancellationDateLabel, 12);
        sViewsWithIds.put(ViewIds.jobsApplicationStatusDetailsLabel, 13);
        sViewsWithIds.put(ViewIds.arrowImageView, 14);
    }

    public final View.OnClickListener clickListener;

    public PartialJobsApplicationDetailsEditCardBinding(DataBindingComponent bindingComponens, View root) {
        this(bindingComponens, root, ViewDataBinding.mapBindings(bindingComponens, root, 15, sIncludes, sViewsWithIds));
    }

    public PartialJobsApplicationDetailsEditCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass takes the fifteen slots in its own parameter order rather than index
        // order, so each index here must match the view type cast at that position.
        super(bindingComponent, root, 0, (ImageView) bindings[14], (LinearLayout) bindings[7], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[8], (ConstraintLayout) bindings[9], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[3], (Group) bindings[2], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[5]);

        this.contentLayout.setTag(null);

        this.titleTextView.setTag(null);

        this.headerContainer.setTag(null);
        this.statusTextView.setTag(null);

        this.dateTextView.setTag(null);

        this.locationTextView.setTag(null);

        this.badgeGroup.setTag(null);

        this.experienceTextView.setTag(null);

        this.footerTextView.setTag(null);

        setRootTag(root);

        // Only titleTextView receives this listener, during a full rebind.
        clickListener = new ClickCallback(this, 1);

        this.invalidateAll();
    }


    /**
     * Bits: 0x1 onDetailsClick, 0x2 application, 0x4 onItemClick, 0x8 locale, 0x10 full rebind.
     * The field holds -1 until invalidateAll in the constructor sets 0x10.
     */
    public long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass gets zero local fields, so no slot is observed and every call returns
        // false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both values are read at click time, so the click uses the latest application and
        // callback. A null callback makes the click do nothing, while a null application is passed
        // on as null.
        JobsApplication application = this.application;
        kotlin.jvm.functions.Function1<JobsApplication, Unit> cb = onItemClick;

        if (cb != null) {
            cb.invoke(application);
        }
    }

    @Override
    public void setApplication(JobsApplication application) {

        this.application = application;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.application);
        super.requestRebind();
    }

    @Override
    public void setLocale(Locale locale) {
        this.locale = locale;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.locale);
        super.requestRebind();
    }

    @Override
    public void setOnDetailsClick(kotlin.jvm.functions.Function0<Unit> onDetailsClick) {
        this.onDetailsClick = onDetailsClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onDetailsClick);
        super.requestRebind();
    }

    @Override
    public void setOnItemClick(kotlin.jvm.functions.Function1 onItemClick) {

        this.onItemClick = onItemClick;
        synchronized (this) {
            // Bit 0x4 appears in none of the masks in executeBindings, because onClick reads
            // onItemClick only when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.onItemClick);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        kotlin.jvm.functions.Function0<Unit> onDetailsClick = this.onDetailsClick;
        JobsApplication application = this.application;
        Locale locale = this.locale;
        long attachmentsSize = 0;

        boolean attachmentsIsNotEmpty = false;
        boolean applicationIsNotCancelled = false;
        boolean applicationIsCancelled = false;
        List applicationAttachments = null;
        String applicationDate = null;
        String applicationStatusDate = null;
        String applicationCancellationDate = null;
        JobApplicationStatus applicationJobApplicationStatus = null;

        // 0x12 is application or full rebind, the only inputs of the attachment count and the
        // cancelled state.
        boolean attachmentsFlag = (dirtyFlags & 0x12L) != 0;

        // 0x1b is every bit except 0x4. Example: with only 0x8 (locale) set, the dates are read
        // for formatting but the attachment and visibility blocks are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x1a is application, locale or full rebind, the inputs of the three date and status
            // texts.
            if (((dirtyFlags & 0x1aL) != 0)) {
                if (application != null) {
                    applicationDate = application.getCreatedAt();
                    applicationStatusDate = application.getStatusDate();
                    applicationCancellationDate = application.getCancelledAt();
                    applicationJobApplicationStatus = application.getApplicationStatus();
                }
            }

            if (attachmentsFlag) {
                if (application != null) {
                    applicationAttachments = application.getAttachments();
                    applicationIsCancelled = application.isCancelled();
                }
                // A null application or a null attachment list counts as zero attachments, which
                // leads to setVisible(false) for contentLayout and dateTextView.
                attachmentsSize = applicationAttachments != null ? applicationAttachments.size() : 0;


                // Example: a non-cancelled application with two attachments makes contentLayout,
                // dateTextView and titleTextView visible and badgeGroup not; a cancelled one with
                // none does the reverse.
                applicationIsNotCancelled = !applicationIsCancelled;
                attachmentsIsNotEmpty = attachmentsSize > 0;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            VisibilityBindingAdapters.setVisible(this.contentLayout, attachmentsIsNotEmpty);

            VisibilityBindingAdapters.setVisible(this.titleTextView, applicationIsNotCancelled);

            VisibilityBindingAdapters.setVisible(this.dateTextView, attachmentsIsNotEmpty);

            VisibilityBindingAdapters.setVisible(this.badgeGroup, applicationIsCancelled);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // 0x13 adds onDetailsClick to the application and full-rebind bits, since
            // inflateAttachments receives that callback; it runs even when the application is
            // null.
            CandidateProfileBindingsKt.inflateAttachments(this.contentLayout, application, onDetailsClick);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener and the two fixed strings are set once per full rebind, as none of them
            // depends on a variable.
            this.titleTextView.setOnClickListener(this.clickListener);

            TextBindingAdapter.setText(this.titleTextView, this.titleTextView.getResources().getString(StringResources.cp_ma_cancel_application_underline));
            TextBindingAdapter.setText(this.statusTextView, this.statusTextView.getResources().getString(StringResources.cp_ma_details_edit));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // All three texts use the same locale, so a locale change alone (0x8) reformats them
            // without touching visibility or attachments.
            CandidateProfileBindingsKt.setFormattedDate(this.locationTextView, locale, applicationDate);
            CandidateProfileBindingsKt.setFormattedDate(this.experienceTextView, locale, applicationCancellationDate);
            CandidateProfileBindingsKt.setApplicationStatusText(this.footerTextView, locale, applicationJobApplicationStatus, applicationStatusDate);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.application == variableId) {
            setApplication((JobsApplication) variable);
        } else if (BindingIds.locale == variableId) {
            setLocale((Locale) variable);
        } else if (BindingIds.onDetailsClick == variableId) {
            setOnDetailsClick((kotlin.jvm.functions.Function0<Unit>) variable);
        } else if (BindingIds.onItemClick == variableId) {
            setOnItemClick((kotlin.jvm.functions.Function1) variable);
        } else {
            // Unknown ids return false and leave every field unchanged.
            return false;
        }
        return true;
    }
}
