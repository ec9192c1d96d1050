package com.syletia.laquesis.surveys;

import com.syletia.laquesis.listener.ComponentInteractionListener;
import com.syletia.laquesis.surveys.entities.SurveyAnswerEntity;

import java.util.Map;

/**
 * The survey's host: it moves between pages when a page asks, and it records the answers that the
 * page's rows give (as their ComponentInteractionListener).
 */
public interface NavigationListener extends ComponentInteractionListener {
    void onDonePress(Map<String, SurveyAnswerEntity> answers);

    void onNextPress(Map<String, SurveyAnswerEntity> answers, int pageOrder);

    void onBackPress();
}
