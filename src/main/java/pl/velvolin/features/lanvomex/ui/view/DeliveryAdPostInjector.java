package pl.velvolin.features.lanvomex.ui.view;

/**
 * The object returned by C() is cast to this type, then given the view to fill.
 */
public interface DeliveryAdPostInjector {
    void inject(DeliveryAdPost deliveryAdPost);
}
