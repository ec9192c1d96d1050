package pl.velvolin.features.lanvomex.ui.view;

/**
 * DeliveryButtonViewBase casts its generatedComponent() result to this type to fill the button.
 */
public interface DeliveryButtonInjector {
    void inject(DeliveryButton deliveryButton);
}
