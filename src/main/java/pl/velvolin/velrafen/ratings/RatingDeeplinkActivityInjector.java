package pl.velvolin.velrafen.ratings;

/** Injects the rating deep link screen's members; the activity component implements it. */
public interface RatingDeeplinkActivityInjector {
    void injectRatingDeeplinkActivity(RatingDeeplinkActivity activity);
}
