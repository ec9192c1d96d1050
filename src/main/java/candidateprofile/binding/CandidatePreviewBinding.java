/*
 * Holds the views of the candidate profile preview layout, which are a scroll view and seven
 * nested section bindings, along with a nullable preview view model. Callers get instances through
 * the static inflate methods, which inflate the preview layout and cast the result to this type.
 * Binding the view model is left to a subclass through the abstract setViewModel.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

public abstract class CandidatePreviewBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final CPPreviewBinding2 skillsBinding;
    public final FragmentPreviewBinding footerBinding;
    public final PreviewEducationBinding headerBinding;
    public final CpPreviewBinding2 educationBinding;
    public final CPPreviewFragmentBinding summaryBinding;
    public final CardLabelBinding experienceBinding;
    public final CardBinding languagesBinding;
    public @Nullable
    CPPreviewViewModel viewModel;

    /**
     * Receives section bindings and a scroll view that are already bound, and stores each one by
     * name in its final field. The first three arguments go to ViewDataBinding, where
     * _localFieldCount gives the number of observable slots a subclass uses.
     */
    public CandidatePreviewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            PreviewEducationBinding headerBinding,
            CPPreviewFragmentBinding summaryBinding,
            CPPreviewBinding2 skillsBinding,
            CardLabelBinding experienceBinding,
            CpPreviewBinding2 educationBinding,
            CardBinding languagesBinding,
            FragmentPreviewBinding footerBinding,
            NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.summaryBinding = summaryBinding;
        this.skillsBinding = skillsBinding;
        this.experienceBinding = experienceBinding;
        this.educationBinding = educationBinding;
        this.languagesBinding = languagesBinding;
        this.footerBinding = footerBinding;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable CPPreviewViewModel viewModel);


    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is detached and
     * the caller must add it to a hierarchy. The component passed on is null.
     */
    @NonNull
    public static CandidatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Passes the preview layout id with a null parent. The cast holds only because inflateInternal
     * returns the binding created for that layout.
     */
    @NonNull
    public static CandidatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CandidatePreviewBinding) ViewDataBinding.inflateInternal(
                inflater,
                LayoutIds.activity_candidateprofile_preview,
                null,
                false,
                component
        );
    }
}
