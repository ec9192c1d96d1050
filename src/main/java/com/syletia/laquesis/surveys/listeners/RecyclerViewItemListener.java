package com.syletia.laquesis.surveys.listeners;

/** A row's own "next" control (the static text page's button) was pressed. */
public interface RecyclerViewItemListener {
    void onNextSelected();
}
