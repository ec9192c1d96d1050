/*
 * Abstract class with no body that joins four interfaces, including two view-injector contracts.
 */
package app.injection;

public abstract class LanvoMexViewContracts implements s90.d_2, ca0.a_2, pl.velvolin.features.lanvomex.ui.view.DeliveryViewInjector, pl.velvolin.features.lanvomex.ui.view.DeliveryBadgeViewInjector {
}
