/*
 * Assigns dependencies into a DeliveryAdPost's fields, one static setter per field. Each setter is
 * a plain field write with no null check, so a later call replaces the earlier value.
 */
package pl.velvolin.features.lanvomex.ui.view;

import com.norravia.common.parameter.ParamFieldsControllerHelper;
import com.norravia.common.util.Tracker2;

/**
 * Sets the injected fields of {@link DeliveryAdPost}.
 */
public abstract class DeliveryAdPostInjections {
    public static void setPostParameters(
        DeliveryAdPost deliveryAdPost,
        ParamFieldsControllerHelper paramsController
    ) {
        deliveryAdPost.paramFieldsControllerHelper = paramsController;
    }

    public static void setPostUtils(DeliveryAdPost deliveryAdPost, Tracker2 tracker) {
        deliveryAdPost.tracker = tracker;
    }
}
