package com.norravia.motors_parts_module.impl.view.presenter;

import java.util.List;

import base.BaseView;

/**
 * Contract for the parts dialog's loading, content, empty, retry and error states.
 */
public interface PartsDialogView extends BaseView {
    void showError(int testBadRequestResponseBody, String message);

    void showItems(List groups);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showRetry();

    void hideContent();
}
