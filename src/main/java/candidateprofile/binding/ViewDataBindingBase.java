/*
 * Holds the views of the CV attachment dialog and nine variables. The views range from the add CV
 * and add attachment buttons to the uploaded CV row, the attachments list and the send button. The
 * variables are the CV mode flag, the application, an ApplicationsListViewModel and six click
 * callbacks. Each variable has an abstract setter and a plain getter that returns its field. The
 * static inflate overloads create that layout and return the binding cast to this class.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base binding for the dialog_applications_list_attach_cv layout. Views are final fields; the
 * variables change only through the abstract setters. The views and variables carry the names that
 * its binding (ApplicationsListBinding3) reads, in the constructor's order.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {

    public final TextView addAttachmentTextView;

    /**
     * A boxed Boolean, so it can be null as well as true or false; code reading it must handle
     * null before unboxing.
     */
    public Boolean isCvMode;

    public final TextView addAttachmentsTextView;

    public final TextView addCvTextView;

    public final LinearLayout attachedCvLayout;

    public final ImageView attachmentImageView;

    public final RecyclerView attachmentsRecyclerView;

    public final TextView attachmentsSubtitleLabel;

    public final TextView attachmentsSubtitleTwoTextView;

    public final Button addAttachmentButton;

    public final Button addCvButton;

    public final ImageView closeButton;

    public final TextView cvSubtitleTextView;

    /**
     * This and the other Function0 fields are Kotlin () -> Unit callbacks; assigning one directly
     * schedules no rebind.
     */
    public Function0<Unit> onCloseClick;

    public final TextView attachFileDescriptionTextView;

    public JobsApplication application;

    public final ConstraintLayout uploadedCvView;

    public final ImageView documentImageView;

    public final TextView cvFileNameTextView;

    public final View groupDivider;

    public final CoordinatorLayout rootLayout;

    public final Button changeCvButton;

    public final TextView attachedCvTextView;

    public final Button sendButton;

    public final TextView cvSectionTitle;

    public final TextView addCvDescription;

    /**
     * The same view model type whose sourceUiState CardApplicationsListMyOffersBinding observes.
     */
    public ApplicationsListViewModel viewModel;

    public Function0<Unit> onChangeCvClick;

    public Function0<Unit> onAddCvClick;

    public Function0<Unit> onSendClick;

    public Function0<Unit> onAddAttachmentClick;

    public Function0<Unit> onAttachFileDescriptionClick;

    /**
     * The views arrive in this parameter order, which differs from the field declaration order.
     * Many neighbours share a type (TextView, Button, ImageView), so a subclass passing them out
     * of order still compiles but binds the wrong views.
     */
    public ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, TextView addAttachmentTextView, TextView addAttachmentsTextView, TextView addCvTextView, LinearLayout attachedCvLayout, ImageView attachmentImageView, RecyclerView attachmentsRecyclerView, TextView attachmentsSubtitleLabel, TextView attachmentsSubtitleTwoTextView, Button addAttachmentButton, Button addCvButton, ImageView closeButton, TextView cvSubtitleTextView, TextView attachFileDescriptionTextView, ConstraintLayout uploadedCvView, ImageView documentImageView, TextView cvFileNameTextView, View groupDivider, CoordinatorLayout rootLayout, Button changeCvButton, TextView attachedCvTextView, Button sendButton, TextView cvSectionTitle, TextView addCvDescription) {

        super(bindingComponent, root, localFieldCount);

        this.addAttachmentTextView = addAttachmentTextView;

        this.addAttachmentsTextView = addAttachmentsTextView;

        this.addCvTextView = addCvTextView;

        this.attachedCvLayout = attachedCvLayout;

        this.attachmentImageView = attachmentImageView;

        this.attachmentsRecyclerView = attachmentsRecyclerView;

        this.attachmentsSubtitleLabel = attachmentsSubtitleLabel;

        this.attachmentsSubtitleTwoTextView = attachmentsSubtitleTwoTextView;

        this.addAttachmentButton = addAttachmentButton;

        this.addCvButton = addCvButton;

        this.closeButton = closeButton;

        this.cvSubtitleTextView = cvSubtitleTextView;

        this.attachFileDescriptionTextView = attachFileDescriptionTextView;

        this.uploadedCvView = uploadedCvView;

        this.documentImageView = documentImageView;

        this.cvFileNameTextView = cvFileNameTextView;

        this.groupDivider = groupDivider;

        this.rootLayout = rootLayout;

        this.changeCvButton = changeCvButton;

        this.attachedCvTextView = attachedCvTextView;

        this.sendButton = sendButton;

        this.cvSectionTitle = cvSectionTitle;

        this.addCvDescription = addCvDescription;

    }

    /**
     * These setters only declare the variables; whether and when a change reaches the views
     * depends on the subclass.
     */
    public abstract void setIsCvMode(Boolean isCvMode);

    public abstract void setApplication(JobsApplication application);

    public abstract void setOnCloseClick(Function0<Unit> onCloseClick);

    public abstract void setOnChangeCvClick(Function0<Unit> onChangeCvClick);

    public abstract void setOnAddCvClick(Function0<Unit> onAddCvClick);

    public abstract void setOnSendClick(Function0<Unit> onSendClick);

    public abstract void setOnAddAttachmentClick(Function0<Unit> onAddAttachmentClick);

    public abstract void setOnAttachFileDescriptionClick(Function0<Unit> onAttachFileDescriptionClick);

    public abstract void setViewModel(ApplicationsListViewModel viewModel);
    /**
     * The getters read the public fields directly, so they return what a setter stored or what was
     * assigned to the field. Each returns null until one of those happens.
     */
    public Boolean getIsCvMode() { return isCvMode; }
    public JobsApplication getApplication() { return application; }
    public ApplicationsListViewModel getViewModel() { return viewModel; }
    public Function0<Unit> getOnCloseClick() { return onCloseClick; }
    public Function0<Unit> getOnChangeCvClick() { return onChangeCvClick; }
    public Function0<Unit> getOnAddCvClick() { return onAddCvClick; }
    public Function0<Unit> getOnSendClick() { return onSendClick; }
    public Function0<Unit> getOnAddAttachmentClick() { return onAddAttachmentClick; }
    public Function0<Unit> getOnAttachFileDescriptionClick() { return onAttachFileDescriptionClick; }

    /**
     * attachToRoot has the LayoutInflater meaning: when true, the inflated view is added to root.
     */
    public static ViewDataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the default component is looked up and passed on for inflation
        // The delegate receives the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewDataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes that the binding created for this layout id extends this class.
        return (ViewDataBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.dialog_applications_list_attach_cv, root, attachToRoot, component);
    }

}
