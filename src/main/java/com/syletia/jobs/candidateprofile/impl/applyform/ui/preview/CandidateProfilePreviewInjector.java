/*
 * The component from generatedComponent() must implement this, or
 * HiltCandidateProfilePreviewActivity.inject fails on its cast.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.ui.preview;

public interface CandidateProfilePreviewInjector {
    
    void inject(com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CandidateProfilePreviewActivity activity);
}
