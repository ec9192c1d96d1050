/*
 * Binds the applications-list layout to a view model, an application, a CV-mode flag and six click
 * lambdas, and switches between a CV section and an attachments section. Each setter stores its
 * value, sets one bit in dirtyFlags and requests a rebind; the two LiveData observers set bits 0x1
 * and 0x2 through onFieldChange. executeBindings takes and clears the bits under the lock, derives
 * extra bits for CV mode versus attachments mode, and updates only the views whose inputs changed.
 * Clicks arrive through ClickCallback instances whose source ids route onClick to the current
 * lambda.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norravia.ui.view.OlxIndefiniteProgressBar;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment;
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import adapters.BindingAdapters;

import app.callback.ListBindingAdapter;
import app.callback.TextBindingAdapter;
import app.callback.VisibilityBindingAdapters;

import callback.ClickCallback;

import app.drawable.StringResources;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ApplicationsListBinding3 extends ViewDataBindingBase implements ClickCallback.Listener {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array; its nine entries fill slots 17 to 25, which
     * the constructor casts and passes to the superclass.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Group attachmentsGroup;
    public final OlxIndefiniteProgressBar uploadProgressBar;
    public final Group cvGroup;
    public final View.OnClickListener attachFileDescriptionClickListener;
    public final View.OnClickListener addCvClickListener;
    public final View.OnClickListener addAttachmentClickListener;
    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener sendClickListener;
    public final View.OnClickListener changeCvClickListener;
    /**
     * Pending work, read and cleared by executeBindings: 0x1 ui state, 0x2 CV attachment, 0x4 to
     * 0x400 the variable setters, 0x800 full rebind; the higher bits are added only inside
     * executeBindings.
     */
    public long dirtyFlags;

    static {
        viewsWithIds.put(ViewIds.addAttachmentsTextView, 17);
        viewsWithIds.put(ViewIds.documentImageView, 18);
        viewsWithIds.put(ViewIds.addCvTextView, 19);
        viewsWithIds.put(ViewIds.cvSubtitleTextView, 20);
        viewsWithIds.put(ViewIds.groupDivider, 21);
        viewsWithIds.put(ViewIds.attachmentImageView, 22);
        viewsWithIds.put(ViewIds.addAttachmentTextView, 23);
        viewsWithIds.put(ViewIds.attachmentsSubtitleLabel, 24);
        viewsWithIds.put(ViewIds.attachmentsSubtitleTwoTextView, 25);
    }

    // Source ids match the ClickCallback instances created in the constructor.
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Each case reads the lambda field at click time, so a lambda set after the listeners were
        // attached still takes effect; a null lambda makes the click a no-op, and the returned
        // Unit is discarded.
        switch (sourceId) {
            case 1: {
                Function0<Unit> unit = this.onCloseClick;
                if (unit != null) {
                    Unit unit1 = unit.invoke();
                }
                break;
            }
            case 2: {
                Function0<Unit> unit = this.onChangeCvClick;
                if (unit != null) {
                    Unit unit2 = unit.invoke();
                }
                break;
            }
            case 3: {
                Function0<Unit> unit = this.onAttachFileDescriptionClick;
                if (unit != null) {
                    Unit unit3 = unit.invoke();
                }
                break;
            }
            case 4: {
                Function0<Unit> unit = this.onAddCvClick;
                if (unit != null) {
                    Unit unit4 = unit.invoke();
                }
                break;
            }
            case 5: {
                Function0<Unit> unit = this.onAddAttachmentClick;
                if (unit != null) {
                    Unit unit5 = unit.invoke();
                }
                break;
            }
            case 6: {
                Function0<Unit> unit = this.onSendClick;
                if (unit != null) {
                    Unit unit6 = unit.invoke();
                }
                break;
            }
        }
    }

    public ApplicationsListBinding3(DataBindingComponent bindingComponent, View root) {
        // The 26 slots cover indices 0 to 25 used by the other constructor, with viewsWithIds
        // supplying 17 to 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includedLayouts, viewsWithIds));
    }

    public ApplicationsListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData fields, matching local ids 0 and 1 in
        // onFieldChange and updateLiveDataRegistration; the array indices must line up with the
        // superclass parameter order.
        super(bindingComponent, root, 2, (TextView) bindings[23], (TextView) bindings[17], (TextView) bindings[19], (LinearLayout) bindings[7], (ImageView) bindings[22], (RecyclerView) bindings[13], (TextView) bindings[24], (TextView) bindings[25], (Button) bindings[14], (Button) bindings[11], (ImageView) bindings[2], (TextView) bindings[20], (TextView) bindings[10], (ConstraintLayout) bindings[1], (ImageView) bindings[18], (TextView) bindings[8], (View) bindings[21], (CoordinatorLayout) bindings[0], (Button) bindings[9], (TextView) bindings[5], (Button) bindings[15], (TextView) bindings[6], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.attachedCvLayout.setTag(null);
        this.attachmentsRecyclerView.setTag(null);
        this.addAttachmentButton.setTag(null);
        this.addCvButton.setTag(null);
        this.closeButton.setTag(null);
        this.attachFileDescriptionTextView.setTag(null);
        this.uploadedCvView.setTag(null);
        this.cvFileNameTextView.setTag(null);
        this.rootLayout.setTag(null);
        Group g = (Group) bindings[12];
        this.attachmentsGroup = g;
        g.setTag(null);
        OlxIndefiniteProgressBar progressBar = (OlxIndefiniteProgressBar) bindings[16];
        this.uploadProgressBar = progressBar;
        progressBar.setTag(null);
        Group g2 = (Group) bindings[3];
        this.cvGroup = g2;
        g2.setTag(null);
        this.changeCvButton.setTag(null);
        this.attachedCvTextView.setTag(null);
        this.sendButton.setTag(null);
        this.cvSectionTitle.setTag(null);
        this.addCvDescription.setTag(null);
        setRootTag(root);
        // Source ids given here must match the cases in onClick: 1 close, 2 change CV, 3
        // attach-file description, 4 add CV, 5 add attachment, 6 send.
        this.attachFileDescriptionClickListener = new ClickCallback(this, 3);
        this.addCvClickListener = new ClickCallback(this, 4);
        this.addAttachmentClickListener = new ClickCallback(this, 5);
        this.closeClickListener = new ClickCallback(this, 1);
        this.sendClickListener = new ClickCallback(this, 6);
        this.changeCvClickListener = new ClickCallback(this, 2);
        // Replaces the -1 written above with the full-rebind bit 0x800 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits; 0x800 is part of each
            // view-update mask in executeBindings, so all views are rebound.
            this.dirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        // Local field 0 is the ui-state LiveData and 1 the CV-attachment LiveData, matching the
        // updateLiveDataRegistration calls; any other id reports no change.
        if (id != 0) {
            if (id != 1) {
                return false;
            }
            return onChangeViewModelCvAttachment((LiveData<JobsAttachment>) obj, fieldId);
        } else
            return onChangeViewModelUiState((LiveData<ApplicationsListViewModel.ApplicationsListUiState>) obj, fieldId);

    }

    public final boolean onChangeViewModelUiState(LiveData<ApplicationsListViewModel.ApplicationsListUiState> change, int fieldId) {
        // Only whole-object changes count; returning true after setting bit 0x1 rebinds the upload
        // progress views.
        if (fieldId != BindingIds._all)
            return false;

        synchronized (this) {
            this.dirtyFlags |= 0x0001;
        }
        return true;

    }

    public final boolean onChangeViewModelCvAttachment(LiveData<JobsAttachment> change, int fieldId) {
        // Bit 0x2 feeds the CV file name, the attached-CV and add-CV visibility and the send
        // button.
        if (fieldId != BindingIds._all)
            return false;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        if (BindingIds.isCvMode == variableId) {
            setIsCvMode((Boolean) variable);
        } else if (BindingIds.application == variableId) {
            setApplication((JobsApplication) variable);
        } else if (BindingIds.onSendClick == variableId) {
            setOnSendClick((Function0<Unit>) variable);
        } else if (BindingIds.onCloseClick == variableId) {
            setOnCloseClick((Function0<Unit>) variable);
        } else if (BindingIds.onChangeCvClick == variableId) {
            setOnChangeCvClick((Function0<Unit>) variable);
        } else if (BindingIds.onAddAttachmentClick == variableId) {
            setOnAddAttachmentClick((Function0<Unit>) variable);
        } else if (BindingIds.onAddCvClick == variableId) {
            setOnAddCvClick((Function0<Unit>) variable);
        } else if (BindingIds.onAttachFileDescriptionClick == variableId) {
            setOnAttachFileDescriptionClick((Function0<Unit>) variable);
        } else if (BindingIds.viewModel == variableId) {
            setViewModel((ApplicationsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsCvMode(Boolean m) {
        this.isCvMode = m;
        synchronized (this) {
            // Bit 0x100 drives the CV/attachments split: it is in masks 0xb42, 0xb02, 0x940 and
            // 0x900.
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BindingIds.isCvMode);
        super.requestRebind();
    }

    @Override
    public void setApplication(JobsApplication m) {
        this.application = m;
        synchronized (this) {
            // Bit 0x40 recomputes the attachments list, the add-attachment limit and the send
            // state.
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BindingIds.application);
        super.requestRebind();
    }

    @Override
    public void setOnSendClick(Function0<Unit> m) {
        this.onSendClick = m;
        synchronized (this) {
            // The click setters' bits (0x4, 0x8, 0x10, 0x20, 0x80, 0x400) appear in no view-update
            // mask; the listeners are attached only on a full rebind and read the field when
            // clicked.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(BindingIds.onSendClick);
        super.requestRebind();
    }

    @Override
    public void setOnCloseClick(Function0<Unit> m) {
        this.onCloseClick = m;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BindingIds.onCloseClick);
        super.requestRebind();
    }

    @Override
    public void setOnChangeCvClick(Function0<Unit> m) {
        this.onChangeCvClick = m;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BindingIds.onChangeCvClick);
        super.requestRebind();
    }

    @Override
    public void setOnAddAttachmentClick(Function0<Unit> m) {
        this.onAddAttachmentClick = m;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BindingIds.onAddAttachmentClick);
        super.requestRebind();
    }

    @Override
    public void setOnAddCvClick(Function0<Unit> m) {
        this.onAddCvClick = m;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BindingIds.onAddCvClick);
        super.requestRebind();
    }

    @Override
    public void setOnAttachFileDescriptionClick(Function0<Unit> m) {
        this.onAttachFileDescriptionClick = m;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BindingIds.onAttachFileDescriptionClick);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ApplicationsListViewModel m) {
        this.viewModel = m;
        synchronized (this) {
            // Bit 0x200 re-reads both LiveData getters, so the observers move to the new view
            // model's LiveData.
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during binding set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        JobsApplication member = this.application;
        Boolean cvSelected = this.isCvMode;
        ApplicationsListViewModel model = this.viewModel;
        List documents;
        // A null application leaves documents null, which the size check further down treats as
        // zero attachments.
        if ((dirtyFlags & 0x840L) != 0L && member != null) {
            documents = member.getAttachments();
        } else {
            documents = null;
        }
        long cvModeFlags = dirtyFlags & 0xb42L;
        boolean showCvAttachment = false;
        boolean cvMode;
        boolean attachmentsMode;
        boolean showAttachmentsGroup;
        if (cvModeFlags != 0L) {
            // safeUnbox turns a null isCvMode into false, so an unset flag means attachments mode.
            cvMode = ViewDataBinding.safeUnbox(cvSelected);
            if (cvModeFlags != 0L) {
                if (cvMode) {
                    // Derived bits record the mode for later steps: 0x2000 or 0x1000 for CV or
                    // not, 0x200000 or 0x100000 for the add-CV check, 0x80000 or 0x40000 for the
                    // add-attachment check.
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xb02L) != 0L) {
                if (cvMode) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x940L) != 0L) {
                attachmentsMode = !cvMode;
                if ((dirtyFlags & 0x10000L) != 0L) {
                    if (!cvMode) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x940L) != 0L) {
                    if (!cvMode) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // The attachments group is shown exactly when not in CV mode, whenever a full
                // rebind or mode change is pending.
                showAttachmentsGroup = (dirtyFlags & 0x900L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(attachmentsMode)) : false;
            } else {
                attachmentsMode = false;
                showAttachmentsGroup = false;
            }
        } else {
            cvMode = false;
            attachmentsMode = false;
            showAttachmentsGroup = false;
        }
        boolean isUploading;
        JobsAttachment attachment;
        LiveData<JobsAttachment> cvAttachmentData;
        String fileName;
        // Both LiveData are read only when the view model or their own bit changed; registering
        // with a new or null LiveData moves or drops the observer.
        if ((dirtyFlags & 0xa03L) != 0L) {
            if ((dirtyFlags & 0xa01L) != 0L) {
                LiveData<ApplicationsListViewModel.ApplicationsListUiState> uiStateData;
                if (model != null) {
                    uiStateData = model.getUiState();
                } else {
                    uiStateData = null;
                }
                updateLiveDataRegistration(0, uiStateData);
                ApplicationsListViewModel.ApplicationsListUiState uiState;
                if (uiStateData != null) {
                    uiState = uiStateData.getValue();
                } else {
                    uiState = null;
                }
                if (uiState != null) {
                    // A missing view model, LiveData value or state falls back to not uploading.
                    isUploading = uiState.isUploading();
                } else {
                    isUploading = false;
                }
            } else {
                isUploading = false;
            }
            if ((dirtyFlags & 0xa02L) != 0L) {
                if (model != null) {
                    cvAttachmentData = model.getCvAttachment();
                } else {
                    cvAttachmentData = null;
                }
                updateLiveDataRegistration(1, cvAttachmentData);
                if (cvAttachmentData != null) {
                    attachment = cvAttachmentData.getValue();
                } else {
                    attachment = null;
                }
                if (attachment != null) {
                    fileName = attachment.getFileName();
                } else {
                    fileName = null;
                }
            } else {
                fileName = null;
                attachment = null;
                cvAttachmentData = null;
            }
        } else {
            isUploading = false;
            fileName = null;
            attachment = null;
            cvAttachmentData = null;
        }
        boolean showAddCv;
        boolean hasCvAttachment;
        if ((dirtyFlags & 0x202000L) != 0L) {
            // Re-reads the CV attachment when a CV-mode bit is set, because the block above skips
            // it when only isCvMode changed.
            LiveData<JobsAttachment> attachmentData = model != null ? model.getCvAttachment() : cvAttachmentData;
            updateLiveDataRegistration(1, attachmentData);
            if (attachmentData != null) {
                attachment = attachmentData.getValue();
            }
            // showAddCv needs CV mode and no attachment, and hasCvAttachment needs CV mode and an
            // attachment. Example: CV mode with a file gives showAddCv false and hasCvAttachment
            // true.
            if ((dirtyFlags & 0x200000L) != 0L && attachment == null) {
                showAddCv = true;
            } else {
                showAddCv = false;
            }
            if ((dirtyFlags & 0x2000L) != 0L && attachment != null) {
                hasCvAttachment = true;
            } else {
                hasCvAttachment = false;
            }
        } else {
            showAddCv = false;
            hasCvAttachment = false;
        }
        long cvAttachmentFlags = dirtyFlags & 0xb42L;
        if (cvAttachmentFlags != 0L) {
            // Outside CV mode an attachment never counts, so the attached-CV views hide.
            if (!cvMode) {
                hasCvAttachment = false;
            }
            if (cvAttachmentFlags != 0L) {
                if (hasCvAttachment) {
                    // 0x10000 (no CV shown) gates the attachments-mode send and add-attachment
                    // steps below.
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            showCvAttachment = hasCvAttachment;
        }
        // Add-CV views show only when their inputs changed and CV mode is on.
        if ((dirtyFlags & 0xb02L) == 0L || !cvMode) {
            showAddCv = false;
        }
        long attachmentsModeFlags = dirtyFlags & 0x10000L;
        if (attachmentsModeFlags != 0L) {
            // Recomputes the attachments-mode bits now that 0x10000 may be set: 0x8000 selects
            // member.canBeSent() for send, and 0x80000 selects the attachment-count check.
            attachmentsMode = !cvMode;
            if (attachmentsModeFlags != 0L) {
                if (!cvMode) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x940L) != 0L) {
                if (!cvMode) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        boolean canAddAttachment;
        boolean showSend;
        if ((dirtyFlags & 0x88000L) != 0L) {
            if ((dirtyFlags & 0x80000L) != 0L) {
                if (member != null) {
                    documents = member.getAttachments();
                }
                // At most five attachments: with 4 the add button shows, with 5 or more it hides,
                // and a null list counts as 0.
                if ((documents != null ? documents.size() : 0) < 5) {
                    canAddAttachment = true;
                } else {
                    canAddAttachment = false;
                }
            } else {
                canAddAttachment = false;
            }
            // Without an application, send stays hidden.
            showSend = (dirtyFlags & 0x8000L) != 0L && member != null ? member.canBeSent() : false;
        } else {
            showSend = false;
            canAddAttachment = false;
        }
        // Send and add-attachment are cleared unless the binding is in attachments mode with the
        // relevant inputs changed.
        if ((dirtyFlags & 0x10000L) == 0L || !attachmentsMode) {
            showSend = false;
        }
        long addAttachmentFlags = dirtyFlags & 0x940L;
        if (addAttachmentFlags == 0L || !attachmentsMode) {
            canAddAttachment = false;
        }
        long sendFlags = 0xb42L & dirtyFlags;
        // In CV mode an attached CV turns send on. Example: attachments mode with canBeSent() true
        // keeps showSend true, CV mode with a file sets it true, and CV mode without a file leaves
        // it false.
        if (sendFlags != 0L) {
            if (showCvAttachment) {
                showSend = true;
            }
        } else {
            showSend = false;
        }

        if ((dirtyFlags & 0xb02L) != 0L) {
            // Attached-CV and add-CV views are mutually exclusive in CV mode and both hidden
            // outside it.
            VisibilityBindingAdapters.setVisible(this.attachedCvLayout, showCvAttachment);
            VisibilityBindingAdapters.setVisible(this.addCvButton, showAddCv);
            VisibilityBindingAdapters.setVisible(this.attachedCvTextView, showCvAttachment);
            VisibilityBindingAdapters.setVisible(this.addCvDescription, showAddCv);
        }
        if ((0x840L & dirtyFlags) != 0L) {
            // The list receives the application's attachments, or null when there is no
            // application.
            ListBindingAdapter.setItems(this.attachmentsRecyclerView, documents);
        }
        if ((0x800L & dirtyFlags) != 0L) {
            // Listeners are attached only on a full rebind; they stay valid because onClick reads
            // the current lambdas.
            this.addAttachmentButton.setOnClickListener(addAttachmentClickListener);
            this.addCvButton.setOnClickListener(addCvClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
            this.attachFileDescriptionTextView.setOnClickListener(attachFileDescriptionClickListener);
            TextView tv = this.attachFileDescriptionTextView;
            // The description text is one string resource formatted with a second resource as its
            // argument.
            TextBindingAdapter.bindText(tv, tv.getResources().getString(StringResources.cv_attach_file_desc_3, this.attachFileDescriptionTextView.getResources().getString(StringResources.by_olx_group)));
            this.changeCvButton.setOnClickListener(changeCvClickListener);
            this.sendButton.setOnClickListener(sendClickListener);
        }
        if (addAttachmentFlags != 0L) {
            VisibilityBindingAdapters.setVisible(this.addAttachmentButton, canAddAttachment);
        }
        if ((dirtyFlags & 0xa01L) != 0L) {
            // While uploading, the progress bar shows and the uploaded CV view is passed to
            // setInvisible with the same flag.
            VisibilityBindingAdapters.setInvisible(this.uploadedCvView, isUploading);
            VisibilityBindingAdapters.setVisible(this.uploadProgressBar, isUploading);
        }
        if ((dirtyFlags & 0xa02L) != 0L) {
            // fileName is null when there is no view model, LiveData value or attachment.
            BindingAdapters.setText(this.cvFileNameTextView, fileName);
        }
        if ((dirtyFlags & 0x900L) != 0L) {
            VisibilityBindingAdapters.setVisible(this.attachmentsGroup, showAttachmentsGroup);
            // cvGroup and the section title follow CV mode, while the attachments group gets the
            // opposite.
            VisibilityBindingAdapters.setVisible(this.cvGroup, cvMode);
            VisibilityBindingAdapters.setVisible(this.cvSectionTitle, cvMode);
        }
        if (sendFlags != 0L) {
            VisibilityBindingAdapters.setVisible(this.sendButton, showSend);
        }
    }


}
