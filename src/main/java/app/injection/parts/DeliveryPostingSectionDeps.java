package app.injection.parts;

import pl.velvolin.features.lanvomex.controller.DeliveryPostController;

/**
 * The posting form's delivery section looks its dependencies up on the application's component
 * (ServiceLocator); its interface sits in an internal class, which a public Kotlin scope can't
 * extend, so it is joined to AppComponent through this Java interface (DeliveryPostingSectionInjection.kt fills it).
 */
public interface DeliveryPostingSectionDeps extends DeliveryPostController.Dependencies {
}
