package com.syletia.laquesis.viewmodel;

/** The survey screen, told by SurveyViewModel where the survey went. */
public interface SurveyViewModelListener {
    /** The survey can't go on (a page without questions): the screen closes. */
    void finishActivity();

    /** The answers are sent: the screen closes. */
    void onDonePressed();

    /** The current page moved forward (getCurrentPage). */
    void onNextPressed();

    /** The current page moved back (getCurrentPage). */
    void onBackPressed();
}
