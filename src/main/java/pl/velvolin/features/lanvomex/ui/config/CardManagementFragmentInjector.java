package pl.velvolin.features.lanvomex.ui.config;

/**
 * Implemented by the component returned from generatedComponent(); CardManagementFragmentBase casts to this type to
 * inject itself.
 */
public interface CardManagementFragmentInjector {
  void injectCardManagementFragment(CardManagementFragment fragment);
}
