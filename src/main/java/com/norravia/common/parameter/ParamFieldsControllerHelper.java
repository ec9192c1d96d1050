package com.norravia.common.parameter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * The search filters of each screen that searches: one {@link ParamFieldsController} per
 * navigation destination, created with the default fields on first use. The screen shown
 * ({@link #setCurrentDestination}) owns the current controller, which most callers want. Kept in
 * Java so that callers may use the {@code controller} property and the {@code controller()} and
 * {@code getController()} calls alike.
 */
public class ParamFieldsControllerHelper {

    /** The destination before any screen of the bottom navigation is shown. */
    public static final int COMMON = 0;

    private final Function0<LinkedHashMap<String, ApiParameterField>> defaultFields;
    private final Map<Integer, ParamFieldsController> controllers = new HashMap<>();
    private int currentDestination = COMMON;

    public ParamFieldsControllerHelper(Function0<LinkedHashMap<String, ApiParameterField>> defaultFields) {
        this.defaultFields = defaultFields;
    }

    /** The filters of the screen with this destination id. */
    public synchronized ParamFieldsController get(int destinationId) {
        ParamFieldsController controller = controllers.get(destinationId);
        if (controller == null) {
            controller = new ParamFieldsController(defaultFields);
            controllers.put(destinationId, controller);
        }
        return controller;
    }

    public synchronized void setCurrentDestination(int destinationId) {
        currentDestination = destinationId;
    }

    /** The filters of the screen shown. */
    public ParamFieldsController getController() {
        return get(currentDestination);
    }

    public ParamFieldsController controller() {
        return getController();
    }

    public ParamFieldsController getFieldsController() {
        return getController();
    }

    public ParamFieldsController fieldsController() {
        return getController();
    }

    public ParamFieldsController getFieldsHolder() {
        return getController();
    }

    public ParamFieldsController provideParamFields() {
        return getController();
    }

    public ParamFieldsController getParamFieldsController() {
        return getController();
    }

    public ParamFieldsController getParams() {
        return getController();
    }

    /** The filters the search works on: those of the screen shown. */
    public ParamFieldsController getCommon() {
        return getController();
    }

    public ParamFieldsController.FieldValue getCategoryParam() {
        return getController().getCategoryParam();
    }

    /** The keyword field of the screen shown. */
    public ApiParameterField getQueryParameter() {
        return getController().keywordField();
    }
}
