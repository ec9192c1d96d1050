/*
 * Binds a survey dialog that switches between a question state and a result state according to the
 * view model's isProcessing LiveData. executeBindings observes isProcessing in slot 0 and the
 * answer LiveData in slot 1. It picks the title, subtitle and button texts from string resources,
 * sets the visibility of the card, question, divider and error views, and enables the done button
 * unless the answer is empty. Six ClickCallback listeners route clicks to onClick. onClick either
 * records one of three fixed answers on the view model or invokes the yes, no or skip action
 * stored at click time. Each setter sets one dirty bit, and the two LiveData changes set bits 1
 * and 2.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.VisibilityBindingAdapters;
import callback.ClickCallback;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;
import app.drawable.StringResources;
import app.callback.TextBindingAdapter;

public class SurveyDialogBinding extends CandidateProfileSurveyBinding implements ClickCallback.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 12 to 14 are found by id and carry no bindings; slots 0 to 11 are tagged views that
     * do.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.avatarImageView, 12);
        sViewsWithIds.put(ViewIds.surveyQuestionTextView, 13);
        sViewsWithIds.put(ViewIds.surveyChoiceGroup, 14);
    }

    /**
     * Each listener's ClickCallback number is the case that onClick handles: close 1,
     * non-jobseeker 2, passive 3, active 4, answer 5, result 6.
     */
    public final View.OnClickListener mActiveJobseekerListener;
    public final View.OnClickListener mNonJobseekerListener;
    public final View.OnClickListener mSurveyResultListener;
    public final View.OnClickListener mSurveyAnswerListener;
    public final View.OnClickListener mPassiveJobseekerListener;
    public final View.OnClickListener mSurveyCloseListener;

    // Bit set of bindings that still have to be evaluated
    public long mDirtyFlags = -1L;

    public SurveyDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills fifteen slots, 0 to 14, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public SurveyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] component) {
        // A local field count of 2 reserves the two LiveData slots, for isProcessing and the
        // answer.
        super(bindingComponent, root, 2, (Button) component[9], (AppCompatRadioButton) component[5], (AppCompatRadioButton) component[7], (AppCompatRadioButton) component[6], (ImageView) component[12], (TextView) component[10], (CardView) component[4], (ImageView) component[1], (ConstraintLayout) component[0], (View) component[11], (TextView) component[3], (TextView) component[2], (RadioGroup) component[14], (TextView) component[8], (TextView) component[13]);
        this.doneButton.setTag(null);
        this.option1Button.setTag(null);
        this.option2Button.setTag(null);
        this.option3Button.setTag(null);
        this.questionText.setTag(null);
        this.surveyCard.setTag(null);
        this.infoIcon.setTag(null);
        this.surveyLayout.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        this.mActiveJobseekerListener = new ClickCallback(this, 4);
        this.mNonJobseekerListener = new ClickCallback(this, 2);
        this.mSurveyResultListener = new ClickCallback(this, 6);
        this.mSurveyAnswerListener = new ClickCallback(this, 5);
        this.mPassiveJobseekerListener = new ClickCallback(this, 3);
        this.mSurveyCloseListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 passes every mask in executeBindings, and it is the only bit that attaches
            // the click listeners.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localVariable = false;
        switch (localFieldId) {
            case 0:
                localVariable = onChangeViewModelState((LiveData) object, fieldId);
                break;
            case 1:
                localVariable = onChangeViewModelAnswer((LiveData) object, fieldId);
                break;
        }
        return localVariable;
    }

    /**
     * Slot 0 holds isProcessing. A whole-object change sets bit 1 and returns true so the binding
     * rebinds; other field ids return false.
     */
    public final boolean onChangeViewModelState(LiveData viewModelState, int fieldId) {
        boolean localVariable = true;
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return localVariable;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds the answer LiveData; a whole-object change sets bit 2.
     */
    public final boolean onChangeViewModelAnswer(LiveData viewModelAnswer, int fieldId) {
        boolean localVariable = true;
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return localVariable;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Input bits are 1 isProcessing, 2 answer, 4 noAction, 8 skipAction, 16 yesAction, 32
        // title, 64 view model and 128 invalidation. Bits from 0x100 upward are set below to
        // record which isProcessing branch was taken.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        CandidateProfileViewModel viewModel = this.mViewModel;

        boolean viewModelIsProcessing = false;

        boolean viewModelAnswerNotEmpty = false;
        String viewSurveyPopupSubtitle = null;

        String doneButtonText = null;

        boolean viewModelIsNotProcessing = false;
        boolean viewModelIsNotProcessingUnboxed = false;

        // 0xe3 groups the inputs that affect views: both LiveData bits, the title, the view model
        // and invalidation. The action bits 4, 8 and 16 are excluded because onClick reads the
        // actions directly.
        if ((0xe3L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xe1L) != 0L) {
                LiveData viewModelIsProcessingLiveData = null;
                if (viewModel != null) {
                    viewModelIsProcessingLiveData = viewModel.isProcessing();
                }
                updateLiveDataRegistration(0, viewModelIsProcessingLiveData);


                // A missing view model, LiveData or value unboxes to false, which selects the
                // question state.
                viewModelIsProcessing = ViewDataBinding.safeUnbox(viewModelIsProcessingLiveData != null ? (Boolean) viewModelIsProcessingLiveData.getValue() : null);
                viewModelIsNotProcessing = !viewModelIsProcessing;
                // Not processing sets 0x2200 and 0x800; processing sets 0x1100 and 0x400. Bit
                // 0x800 later selects the formatted question title.
                if ((dirtyFlags & 0xc1L) != 0L) {
                    if (viewModelIsNotProcessing) {
                        dirtyFlags |= 0x2200L;
                    } else {
                        dirtyFlags |= 0x1100L;
                    }
                }
                if ((dirtyFlags & 0xe1L) != 0L) {
                    if (viewModelIsNotProcessing) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0L) {
                    viewModelIsNotProcessingUnboxed = ViewDataBinding.safeUnbox(viewModelIsNotProcessing);

                    // When isProcessing is false, the subtitle is cp_survey_popup_subtitle and the
                    // button says send. When it is true, they are
                    // cp_survey_result_popup_subtitle_2 and cp_want_details.
                    int subtitleRes = viewModelIsNotProcessing ? StringResources.cp_survey_popup_subtitle : StringResources.cp_survey_result_popup_subtitle_2;
                    viewSurveyPopupSubtitle = this.subtitleText.getResources().getString(subtitleRes);

                    int doneButtonTextRes = viewModelIsNotProcessing ? StringResources.send : StringResources.cp_want_details;
                    doneButtonText = this.doneButton.getResources().getString(doneButtonTextRes);
                }
            }

            // 0xc2 responds to an answer change, a new view model or invalidation; the title plays
            // no part here.
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData viewGetAnswerState = null;
                if (viewModel != null) {
                    viewGetAnswerState = viewModel.getAnswerState();
                }
                updateLiveDataRegistration(1, viewGetAnswerState);


                String viewGetAnswerState1 = viewGetAnswerState != null ? (String) viewGetAnswerState.getValue() : null;

                // The answer null leaves isEmpty false, so the button is enabled. An empty string
                // gives isEmpty true, so the button is disabled. "active jobseeker" enables it.
                boolean viewModelAnswerIsEmpty = viewGetAnswerState1 != null ? viewGetAnswerState1.isEmpty() : false;
                viewModelAnswerNotEmpty = !viewModelAnswerIsEmpty;
            }
        }

        String actionTitle = null;

        // Inserts the current title into the cp_survey_popup_title format. This runs only in the
        // question state, because only that branch sets 0x800.
        if ((0x800L & dirtyFlags) != 0L) {
            actionTitle = this.actionText.getResources().getString(StringResources.cp_survey_popup_title, title);
        }

        // In the result state, the fixed result title replaces the question title. Without any
        // 0xe1 bit actionTitle stays null, but the final setText then does not run either, because
        // it tests the same mask.
        if ((dirtyFlags & 0xe1L) != 0L) {
            if (!viewModelIsNotProcessing) {
                actionTitle = this.actionText.getResources().getString(StringResources.cp_survey_result_popup_title_2);
            }
        } else {
            actionTitle = null;
        }

        if ((dirtyFlags & 0xc2L) != 0L) {
            this.doneButton.setEnabled(viewModelAnswerNotEmpty);
        }
        // The listeners are final and read their actions and view model at click time, so
        // attaching them once per invalidation is enough. The done button maps to 5, options 1 to
        // 3 map to 2, 4 and 3, the question text maps to 6 and the info icon maps to 1.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.doneButton.setOnClickListener(this.mSurveyAnswerListener);
            this.option1Button.setOnClickListener(this.mNonJobseekerListener);
            this.option2Button.setOnClickListener(this.mActiveJobseekerListener);
            this.option3Button.setOnClickListener(this.mPassiveJobseekerListener);
            this.questionText.setOnClickListener(this.mSurveyResultListener);
            this.infoIcon.setOnClickListener(this.mSurveyCloseListener);
        }
        // While processing, questionText and divider receive true and surveyCard and errorText
        // receive false; when not processing the values are reversed.
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextBindingAdapter.setText(this.doneButton, doneButtonText);
            VisibilityBindingAdapters.bindVisibility(this.questionText, viewModelIsProcessing);
            VisibilityBindingAdapters.bindVisibility(this.surveyCard, viewModelIsNotProcessingUnboxed);
            VisibilityBindingAdapters.bindVisibility(this.divider, viewModelIsProcessing);
            TextBindingAdapter.setText(this.subtitleText, viewSurveyPopupSubtitle);
            VisibilityBindingAdapters.bindVisibility(this.errorText, viewModelIsNotProcessingUnboxed);
        }

        if ((dirtyFlags & 0xe1L) != 0L) {
            // Applies the title from the 0xe1 branch, so a title change alone (bit 32) still
            // refreshes this text.
            TextBindingAdapter.setText(this.actionText, actionTitle);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        // Each case null-checks what it uses, so a click before the view model or an action is set
        // does nothing. Cases 2 to 4 pass a fixed answer string to setAnswer.
        switch (viewId) {
            case 1:
                Function0 viewModelSkipAction = this.mSkipAction;
                if (viewModelSkipAction != null) {
                    viewModelSkipAction.invoke();
                }
                break;
            case 2:
                CandidateProfileViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.setAnswer("non-jobseeker");
                }
                break;
            case 3:
                CandidateProfileViewModel viewModel$2 = this.mViewModel;
                if (viewModel$2 != null) {
                    viewModel$2.setAnswer("passive jobseeker");
                }
                break;
            case 4:
                CandidateProfileViewModel viewModel$1 = this.mViewModel;
                if (viewModel$1 != null) {
                    viewModel$1.setAnswer("active jobseeker");
                }
                break;
            case 5:
                Function0 viewModelYesAction = this.mYesAction;
                if (viewModelYesAction != null) {
                    viewModelYesAction.invoke();
                }
                break;
            case 6:
                Function0 viewModelNoAction = this.mNoAction;
                if (viewModelNoAction != null) {
                    viewModelNoAction.invoke();
                }
                break;
        }
    }

    /**
     * Bits 4, 8 and 16 appear in no mask in executeBindings, so the rebind this setter requests
     * changes no views; the new action is used on the next click.
     */
    @Override
    public void setNoAction(Function0 NoAction) {
        this.mNoAction = NoAction;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.noAction);
        super.requestRebind();
    }

    @Override
    public void setSkipAction(Function0 SkipAction) {
        this.mSkipAction = SkipAction;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.skipAction);
        super.requestRebind();
    }

    @Override
    public void setYesAction(Function0 YesAction) {
        this.mYesAction = YesAction;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.yesAction);
        super.requestRebind();
    }

    /**
     * Bit 32 appears only in 0xe3 and 0xe1. A new title therefore re-evaluates isProcessing and
     * the action title, but it leaves the subtitle and button text, guarded by 0xc1, alone.
     */
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    /**
     * Bit 64 appears in every data mask, so a new view model re-registers both LiveData slots and
     * refreshes all texts, visibility and the button's enabled state.
     */
    @Override
    public void setViewModel(CandidateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches the five layout variables to their setters; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (BindingIds.title == variableId) setTitle((String) variable);
        else if (BindingIds.viewModel == variableId) setViewModel((CandidateProfileViewModel) variable);
        else if (BindingIds.yesAction == variableId) setYesAction((Function0) variable);
        else if (BindingIds.noAction == variableId) setNoAction((Function0) variable);
        else if (BindingIds.skipAction == variableId) setSkipAction((Function0) variable);
        else return false;
        return true;
    }
}
