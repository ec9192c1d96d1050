package pl.velvolin.velrafen.feedback;

/** Injects the feedback deep link screen's members; the activity component implements it. */
public interface FeedbackDeeplinkActivityInjector {
    void injectFeedbackDeeplinkActivity(FeedbackDeeplinkActivity activity);
}
