package pl.velvolin.features.lanvomex.ui.config;

/**
 * Implemented by the component returned from generatedComponent(); DeliveryProviderConfigFragmentBase casts to this
 * type to inject itself.
 */
public interface DeliveryProviderConfigFragmentInjector {
  void injectDeliveryProviderConfigFragment(DeliveryProviderConfigFragment fragment);
}
