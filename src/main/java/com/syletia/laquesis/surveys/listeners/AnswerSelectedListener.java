package com.syletia.laquesis.surveys.listeners;

/** The page hosting the survey list hears whether an answer now allows navigation. */
public interface AnswerSelectedListener {
    void onViewsEnabled(boolean view);
}
