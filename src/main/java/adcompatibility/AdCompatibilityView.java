package adcompatibility;

/**
 * The car-parts ad compatibility widget as its presenter (AdCompatibilityViewPresenter) drives it: the ad it shows and
 * showing or hiding it (written from the presenter and OlxCompatibilityView, its implementation).
 */
public interface AdCompatibilityView {
    String getAdId();

    void show();

    void hide();
}
