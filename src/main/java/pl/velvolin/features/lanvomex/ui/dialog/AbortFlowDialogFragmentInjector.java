package pl.velvolin.features.lanvomex.ui.dialog;

/**
 * Implemented by the component from generatedComponent(); AbortFlowDialogFragmentBase casts to this type to inject
 * itself.
 */
public interface AbortFlowDialogFragmentInjector {
  void injectAbortFlowDialogFragment(AbortFlowDialogFragment dialogFragment);
}
