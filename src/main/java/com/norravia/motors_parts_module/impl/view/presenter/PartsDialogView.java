package com.norravia.motors_parts_module.impl.view.presenter;

import java.util.List;

import com.norravia.motors_parts_module.impl.domain.entities.Part;

import base.BaseView;

/**
 * Contract for the parts dialog's loading, content, empty, retry and error states (members named as
 * PartsDialogFragment implements them and DialogPresenter calls them).
 */
public interface PartsDialogView extends BaseView {
    void showParts(List<Part> parts);

    void setupRecyclerView();

    void setupAdapter();

    void showEmptyState();

    void showNoMatch();

    void showLookupError();

    void clearResults();

    void trackSuggestionClick(int resultCount, String action);
}
