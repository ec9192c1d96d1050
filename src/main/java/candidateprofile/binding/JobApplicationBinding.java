/*
 * Binds one job application to a card whose slot 1 hosts two included sub-bindings, a status card
 * and a details-edit card. Setters store a variable, set its dirty bit under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, recomputes only the values
 * whose inputs changed, pushes them to the views and the sub-bindings, then flushes both
 * sub-bindings. The click callbacks are created once in the constructor and attached on the
 * full-rebind pass. When a view is clicked, the callback reads the current listener field and
 * passes it the current application, so replacing a click listener changes no view.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.CandidateProfileStrings;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobApplicationStatus;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

import java.util.List;
import java.util.Locale;

import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import callback.InvokeCallback;
import commonstrings.CommonStrings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements both callback listener interfaces so each ClickCallback and InvokeCallback created in
 * the constructor can route back here by its source id.
 */
public class JobApplicationBinding extends ApplicationItemBinding implements ClickCallback.Listener, InvokeCallback.Listener {

    /**
     * Fourteen binding slots in all; the includes declared in the static block sit under slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1000, the
     * full-rebind bit. Bits are 0x1 and 0x2 for the two contained bindings, 0x8 apply listener,
     * 0x10 card listener, 0x40 locale, 0x80 delete, 0x100 application, 0x200 status, 0x400 view
     * and 0x800 edit listener. 0x2000 and 0x4000 are set only inside executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * The ConstraintLayout in slot 1 that hosts both includes; only its tag is touched here.
     */
    public final ConstraintLayout mboundView1;
    /**
     * Source ids route through onClick: mOnAttachClick is 1 (delete listener), mOnEditClick is 2
     * (status listener), mOnLocaleClick is 3 (view listener) and mOnStatusClick is 4 (edit
     * listener). mOnDetailsClick is an InvokeCallback with id 5 that reaches
     * _internalCallbackInvoke.
     */
    public final View.OnClickListener mOnEditClick;
    public final Function0 mOnDetailsClick;
    public final View.OnClickListener mOnAttachClick;
    public final View.OnClickListener mOnStatusClick;
    public final View.OnClickListener mOnLocaleClick;

    static {
        // The status card goes into binding slot 9 and the details-edit card into slot 10,
        // matching the casts of bindings[9] and bindings[10] in the three-argument constructor.
        sIncludes.setIncludes(1, new String[]{"partial_jobs_application_status_card", "partial_jobs_application_details_edit_card"},
                new int[]{9, 10},
                new int[]{LayoutIds.partial_jobs_application_status_card,
                LayoutIds.partial_jobs_application_details_edit_card});
        // Views that have ids but no bound expressions get slots 11 to 13, so mapBindings still
        // finds them for the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.attachCpLabelTextView, 11);
        sViewsWithIds.put(ViewIds.attachCvLabelTextView, 12);
        sViewsWithIds.put(ViewIds.attachmentsLabelTextView, 13);
    }

    public JobApplicationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 14-element array indexed by the
        // slots declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the same lock the setters use to update them. The included
        // bindings are asked afterwards, and any pending work in either of them also counts.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (applicationStatusCard.hasPendingBindings()) {
            return true;
        }
        if (applicationDetailsEditCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only the full-rebind bit is set, and every mask that guards a view update in
        // executeBindings includes 0x1000, so the next pass rewrites all of this layout's views.
        // The included bindings are invalidated separately because these bits do not cover their
        // views.
        synchronized(this) {
                mDirtyFlags = 4096L;
        }
        applicationStatusCard.invalidateAll();
        applicationDetailsEditCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the details-edit card and 1 is the status card, the two observables
        // counted in the super call. Any other id is not observed here and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((PartialJobsApplicationDetailsEditCardBinding) object, fieldId);
            case 1 :
                return onChangeModelApplication((PartialJobsApplicationStatusCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        applicationStatusCard.setLifecycleOwner(lifecycleOwner);
        applicationDetailsEditCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each branch reads the application and its listener at click time. A null listener makes
        // the click do nothing, while a null application is passed on as is.
        switch(sourceId) {
            case 1: {
                JobsApplication application = mApplication;
                Function1 onDeleteClickListener = mOnDeleteClickListener;
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.invoke(application);
                }
                break;
            }
            case 2: {
                JobsApplication application = mApplication;
                Function1 onStatusClickListener = mOnStatusClickListener;
                if (onStatusClickListener != null) {
                    onStatusClickListener.invoke(application);
                }
                break;
            }
            case 3: {
                JobsApplication application = mApplication;
                Function1 onViewClickListener = mOnViewClickListener;
                if (onViewClickListener != null) {
                    onViewClickListener.invoke(application);
                }
                break;
            }
            case 4: {
                JobsApplication application = mApplication;
                Function1 onEditClickListener = mOnEditClickListener;
                if (onEditClickListener != null) {
                    onEditClickListener.invoke(application);
                }
                break;
            }
        }
    }

    @Override
    public final Unit _internalCallbackInvoke(int sourceId) {
        // sourceId is not checked because id 5 is the only InvokeCallback, wired to the
        // details-edit card's details click. It invokes onApplyClickListener with the current
        // application and returns null rather than a Unit instance.
        JobsApplication application = mApplication;
        Function1 onApplyClickListener = mOnApplyClickListener;
        if (onApplyClickListener != null) {
            onApplyClickListener.invoke(application);
        }
        return null;
    }

    @Override
    public void setApplication(JobsApplication application) {
        // Every setter below follows this pattern: store the value, set its bit (0x100 here) under
        // the lock, notify property observers, then schedule executeBindings.
        this.mApplication = application;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.application);
        super.requestRebind();
    }

    @Override
    public void setLocale(Locale locale) {
        this.mLocale = locale;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.locale);
        super.requestRebind();
    }

    @Override
    public void setOnDeleteClickListener(Function1 onDeleteClickListener) {
        // Bit 0x80 here, and 0x800, 0x400 and 0x200 from the other three click-listener setters,
        // appear in no mask in executeBindings. These listeners take effect through onClick, which
        // reads the fields on each click.
        this.mOnDeleteClickListener = onDeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.onDeleteClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnEditClickListener(Function1 onEditClickListener) {
        this.mOnEditClickListener = onEditClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.onEditClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnViewClickListener(Function1 onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.onViewClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnStatusClickListener(Function1 onStatusClickListener) {
        this.mOnStatusClickListener = onStatusClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.onStatusClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnApplyClickListener(Function1 onApplyClickListener) {
        // 0x8 is part of masks 0x1148 and 0x1108, so a new apply listener leads to a rebind of the
        // attachment view on statusTextView.
        this.mOnApplyClickListener = onApplyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.onApplyClickListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Function1 onApplyClickListener = mOnApplyClickListener;
        Function1 onCardClickListener = mOnCardClickListener;
        Locale locale = mLocale;
        JobsApplication application = mApplication;
        boolean belowAttachmentLimit;
        String attachmentsCount;
        String adIdText;
        String jobDepartment;
        JobApplicationStatus applicationStatus;
        String acceptanceCriteria;

        // 0x1148 covers a full rebind, a new application, a locale change or a new apply listener.
        // When none of these changed, the derived values stay null or false.
        if ((dirtyFlags & 0x1148L) != 0L) {
            // Only a full rebind or a new application needs the application's own fields.
            long applicationFlags = dirtyFlags & 0x1100L;
            if (applicationFlags != 0L) {
                List attachments;
                String id;
                // A null application yields null status, title and id and an attachment count of
                // 0.
                if (application != null) {
                    applicationStatus = application.getApplicationStatus();
                    attachments = application.getAttachments();
                    acceptanceCriteria = application.getTitle();
                    id = application.getId();
                } else {
                    applicationStatus = null;
                    attachments = null;
                    acceptanceCriteria = null;
                    id = null;
                }
                int size;
                if (attachments != null) {
                    size = attachments.size();
                } else {
                    size = 0;
                }
                // The ad id text comes from the ad_id_format string resource, filled with the
                // application id and read through dateTextView's resources.
                adIdText = dateTextView.getResources().getString(CandidateProfileStrings.ad_id_format, id);
                // Example: 4 attachments give belowAttachmentLimit true and attachmentsCount "4".
                // With 5 attachments it is false and the count is "5", and a null list counts as
                // 0.
                belowAttachmentLimit = size < 5;
                attachmentsCount = String.valueOf(size);
                // Records which branch was taken: 0x4000 enables the cancellation check below, and
                // 0x2000 marks that the limit is reached.
                if (applicationFlags != 0L) {
                    if (belowAttachmentLimit) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                belowAttachmentLimit = false;
                adIdText = null;
                attachmentsCount = null;
                applicationStatus = null;
                acceptanceCriteria = null;
            }
            // The creation timestamp feeds the date view. It is read on a full rebind, a new
            // application or a locale change, so a locale change reformats the same value.
            jobDepartment = (dirtyFlags & 0x1140L) != 0L && application != null ? application.getCreatedAt() : null;
        } else {
            belowAttachmentLimit = false;
            applicationStatus = null;
            adIdText = null;
            attachmentsCount = null;
            acceptanceCriteria = null;
            jobDepartment = null;
        }

        // isCancelled is consulted only below the limit. A cancelled application makes this false,
        // and a null application counts as not cancelled.
        boolean attachingAllowed = (dirtyFlags & 0x4000L) != 0L
                ? !(application != null ? application.isCancelled() : false) : false;
        // Example: on a full rebind, 3 attachments on an application that is not cancelled give
        // true. 3 attachments on a cancelled application give false, and so do 6 attachments.
        long applicationFlags = dirtyFlags & 0x1100L;
        // the add-attachment entry shows only while fewer than five files are attached
        boolean showAddAttachment = applicationFlags != 0L && belowAttachmentLimit ? attachingAllowed : false;

        // Runs only on a full rebind, so these listeners and the fixed label are set once. Clicks
        // on categoryTextView reach onEditClickListener, deadlineTextView reaches
        // onDeleteClickListener, salaryTextView reaches onStatusClickListener and statusTextView
        // reaches onViewClickListener. The edit card's details click reaches onApplyClickListener.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.categoryTextView.setOnClickListener(mOnStatusClick);
            TextView addAttachmentView = this.categoryTextView;
            TextBindingAdapter.bindText(addAttachmentView, addAttachmentView.getResources().getString(CommonStrings.cp_ma_add_attachment));
            this.deadlineTextView.setOnClickListener(mOnAttachClick);
            this.salaryTextView.setOnClickListener(mOnEditClick);
            this.statusTextView.setOnClickListener(mOnLocaleClick);
            this.applicationDetailsEditCard.setOnDetailsClick(mOnDetailsClick);
        }
        // Application-derived views. The nested cards receive the application and the status here
        // and are flushed at the end of this pass.
        if (applicationFlags != 0L) {
            VisibilityBindingAdapters.setVisible(this.categoryTextView, showAddAttachment);
            TextViewBindingAdapter.setText(this.dateTextView, adIdText);
            TextViewBindingAdapter.setText(this.deadlineTextView, acceptanceCriteria);
            CandidateProfileBindingsKt.setAttachmentText(this.salaryTextView, application);
            TextViewBindingAdapter.setText(this.titleTextView, attachmentsCount);
            this.applicationDetailsEditCard.setApplication(application);
            this.applicationStatusCard.setStatus(applicationStatus);
        }
        // The formatted date needs both the timestamp and the locale, hence mask 0x1140.
        if ((dirtyFlags & 0x1140L) != 0L) {
            CandidateProfileBindingsKt.setFormattedDate(this.priceTextView, locale, jobDepartment);
        }
        // The attachment view depends on the application and the apply listener, hence mask
        // 0x1108.
        if ((dirtyFlags & 0x1108L) != 0L) {
            CandidateProfileBindingsKt.bindAttachmentView(this.statusTextView, application, onApplyClickListener);
        }
        if ((dirtyFlags & 0x1040L) != 0L) {
            this.applicationDetailsEditCard.setLocale(locale);
        }
        // The card-click listener goes only to the details-edit card. It is handed over at bind
        // time, so replacing it needs this rebind.
        if ((dirtyFlags & 0x1010L) != 0L) {
            this.applicationDetailsEditCard.setOnItemClick(onCardClickListener);
        }
        // The included bindings run their pending updates right after receiving new values, so
        // they render in the same pass as this layout.
        executeBindingsOn(applicationStatusCard);
        executeBindingsOn(applicationDetailsEditCard);
    }

    @Override
    public void setOnCardClickListener(Function1 onCardClickListener) {
        this.mOnCardClickListener = onCardClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.onCardClickListener);
        super.requestRebind();
    }

    /**
     * Called for local field 0. Only a whole-object change (_all) sets bit 0x1, and returning true
     * tells the framework the change was handled.
     */
    public final boolean onChangeViewModelStatus(PartialJobsApplicationDetailsEditCardBinding detailsEditCard, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called for local field 1. Only a whole-object change (_all) sets bit 0x2, and returning true
     * tells the framework the change was handled.
     */
    public final boolean onChangeModelApplication(PartialJobsApplicationStatusCardBinding statusCard, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public JobApplicationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange. The
        // array indices follow the slot layout declared in the static block.
        super(bindingComponent, root, 2
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[13]
            , (MaterialCardView) bindings[0]
            , (PartialJobsApplicationDetailsEditCardBinding) bindings[10]
            , (PartialJobsApplicationStatusCardBinding) bindings[9]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.categoryTextView.setTag(null);
        this.dateTextView.setTag(null);
        this.deadlineTextView.setTag(null);
        this.priceTextView.setTag(null);
        this.salaryTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.cardView.setTag(null);
        // Registers both includes as children of this binding.
        setContainedBinding(this.applicationDetailsEditCard);
        setContainedBinding(this.applicationStatusCard);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The callbacks must exist before the first executeBindings attaches them in the
        // full-rebind block.
        mOnEditClick = new ClickCallback(this, 2);
        mOnDetailsClick = new InvokeCallback(this, 5);
        mOnAttachClick = new ClickCallback(this, 1);
        mOnStatusClick = new ClickCallback(this, 4);
        mOnLocaleClick = new ClickCallback(this, 3);
        // Replaces the initial all-ones flags with 0x1000 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id forwards to its setter, and an unknown id returns false to tell the caller
        // the variable is not in this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BindingIds.application == variableId) {
            setApplication((JobsApplication) variable);
        } else if (BindingIds.locale == variableId) {
            setLocale((Locale) variable);
        } else if (BindingIds.onDeleteClickListener == variableId) {
            setOnDeleteClickListener((Function1) variable);
        } else if (BindingIds.onEditClickListener == variableId) {
            setOnEditClickListener((Function1) variable);
        } else if (BindingIds.onViewClickListener == variableId) {
            setOnViewClickListener((Function1) variable);
        } else if (BindingIds.onStatusClickListener == variableId) {
            setOnStatusClickListener((Function1) variable);
        } else if (BindingIds.onApplyClickListener == variableId) {
            setOnApplyClickListener((Function1) variable);
        } else if (BindingIds.onCardClickListener == variableId) {
            setOnCardClickListener((Function1) variable);
        } else {
            return false;
        }
        return true;
    }
}
