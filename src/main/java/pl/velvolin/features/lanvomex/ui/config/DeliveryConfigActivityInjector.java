package pl.velvolin.features.lanvomex.ui.config;

/**
 * Implemented by the component returned from generatedComponent(); DeliveryConfigActivityBase casts to this type to
 * inject itself.
 */
public interface DeliveryConfigActivityInjector {
  void injectDeliveryConfigActivity(DeliveryConfigActivity activity);
}
