/*
 * Binds the candidate profile preview layout to CPPreviewViewModel. inflate builds the views, and
 * the constructor looks up the progress, inactive, content and CV views plus five lists grouped
 * into summary, skills and footer holders for the activity to fill. setViewModel marks the binding
 * dirty and asks for a rebind. executeBindings then subscribes to the view model's state and
 * profile LiveData in slots 0 and 1 and sets panel visibility from the state. It also puts the
 * profile string into the CV view. A change in either LiveData reaches onFieldChange, which marks
 * the binding dirty again so the next pass repaints.
 */
package com.syletia.jobs.candidateprofile.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.fixeads.olxportugal.R;
import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

/**
 * The candidate profile preview (activity_candidateprofile_preview): the view model's state shows the progress, the
 * inactive-profile text or the content, with the profile's CV and the lists the activity gives adapters.
 */
public class ActivityCandidateprofilePreviewBinding extends ViewDataBinding {
    public static class Summary { public RecyclerView clickableItemsList; }
    public static class Skills { public RecyclerView localesList; }
    public static class Footer { public RecyclerView actionItemsList, drivingLicensesList, stringsList; }

    public final Summary summaryBinding = new Summary();
    public final Skills skillsBinding = new Skills();
    public final Footer footerBinding = new Footer();
    private final View progress, inactive, content;
    private final TextView cv;
    private CPPreviewViewModel viewModel;
    private boolean dirty = true;

    ActivityCandidateprofilePreviewBinding(View root) {
        // The third argument reserves two local field slots, one for each LiveData registered in
        // executeBindings.
        super(null, root, 2);
        setRootTag(root);
        progress = root.findViewById(R.id.cp_preview_progress);
        inactive = root.findViewById(R.id.cp_preview_inactive);
        content = root.findViewById(R.id.cp_preview_content);
        cv = root.findViewById(R.id.cp_preview_cv);
        summaryBinding.clickableItemsList = root.findViewById(R.id.cp_preview_clickable_items);
        skillsBinding.localesList = root.findViewById(R.id.cp_preview_locales);
        footerBinding.actionItemsList = root.findViewById(R.id.cp_preview_action_items);
        footerBinding.drivingLicensesList = root.findViewById(R.id.cp_preview_driving_licenses);
        footerBinding.stringsList = root.findViewById(R.id.cp_preview_strings);
    }

    public static ActivityCandidateprofilePreviewBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToParent false, so the caller must place the root view
        // itself, for example through setContentView.
        return new ActivityCandidateprofilePreviewBinding(inflater.inflate(LayoutIds.activity_candidateprofile_preview, null, false));
    }

    public CPPreviewViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Setting the view model, even to null, marks everything dirty and schedules a rebind. That
     * rebind re-registers both LiveData slots against the new model.
     */
    public void setViewModel(CPPreviewViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model can be set only through setViewModel, not
        // through the generic data-binding variable path.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirty = true; }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when a registered LiveData changes. Marking dirty and returning true makes the base
        // class schedule a new executeBindings pass.
        synchronized (this) { dirty = true; }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before reading values, so a change arriving during this pass marks
        // it dirty again instead of being lost.
        synchronized (this) { dirty = false; }
        LiveData<CPPreviewViewModel.PreviewState> stateData = viewModel == null ? null : viewModel.getStateLiveData();
        LiveData<String> profileData = viewModel == null ? null : viewModel.getProfileLiveData();
        // Passing null clears the slot, so swapping or removing the view model stops observation
        // of the old LiveData.
        updateLiveDataRegistration(0, stateData);
        updateLiveDataRegistration(1, profileData);
        // With no view model or no value yet, state is null and all three panels are hidden.
        CPPreviewViewModel.PreviewState state = stateData == null ? null : stateData.getValue();
        progress.setVisibility(state != null && state.isLoading() ? View.VISIBLE : View.GONE);
        // Incomplete, not-visible and error states share one view. For example, an error state
        // that is neither loading nor loaded shows only the inactive view.
        inactive.setVisibility(state != null && (state.isIncomplete() || state.isNotVisible() || state.isError()) ? View.VISIBLE : View.GONE);
        content.setVisibility(state != null && state.isLoaded() ? View.VISIBLE : View.GONE);
        cv.setText(profileData == null ? null : profileData.getValue());
    }
}
