package com.syletia.jobs.candidateprofile.impl.view;

/**
 * HiltEditBottomSheetFragment casts generatedComponent() to this type to inject the edit sheets.
 */
public interface EditBottomSheetDialogFragmentInjector {
    void injectEditBottomSheetDialogFragment(EditBottomSheetDialogFragment editBottomSheetDialogFragment);
}
