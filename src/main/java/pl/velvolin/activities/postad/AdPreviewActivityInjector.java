package pl.velvolin.activities.postad;

/**
 * Implemented by the object generatedComponent() returns; BaseAdActivity casts to it before injecting.
 */
public interface AdPreviewActivityInjector {
    void injectActivity(AdPreviewActivity adPreviewActivity);
}
