package com.syletia.laquesis.surveys.listeners;

/** The survey list's rows report whether the page's navigation may be used (a required answer is given). */
public interface SurveyAdapterListener {
    void onViewsEnabled(boolean view);
}
