package com.syletia.jobs.candidateprofile.impl.view;

/**
 * HiltProfileBottomSheetFragment casts generatedComponent() to this type to inject the file-picking sheets
 * (their tracker and bug tracker).
 */
public interface FilePickerBottomSheetFragmentInjector {
    void injectFilePickerBottomSheetFragment(FilePickerBottomSheetFragment filePickerBottomSheetFragment);
}
