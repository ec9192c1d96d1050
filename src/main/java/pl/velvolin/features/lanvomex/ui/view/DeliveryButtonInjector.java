package pl.velvolin.features.lanvomex.ui.view;

/**
 * DeliveryButtonViewBase casts its C() result to this type to fill the button.
 */
public interface DeliveryButtonInjector {
    void inject(DeliveryButton deliveryButton);
}
