package pl.velvolin.features.lanvomex.ui.view;

/**
 * The object returned by generatedComponent() is cast to this type, then given the view to fill.
 */
public interface DeliveryAdPostInjector {
    void inject(DeliveryAdPost deliveryAdPost);
}
