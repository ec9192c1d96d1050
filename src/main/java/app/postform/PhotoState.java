/*
 * Plain holder that bundles form data, a CategoryMapper config, a title, a subtitle and an enabled
 * flag. The fields are public and not final, so code can reassign them directly. The getters then
 * return the last assigned value, which is not necessarily what the constructor received.
 */
package app.postform;

import pl.velvolin.data.adding.FormData;

public final class PhotoState {
    public CategoryMapper config;
    public boolean enabled;
    public FormData formData;
    public String subtitle;
    public String title;

    public PhotoState(FormData formData, CategoryMapper config, String title, String subtitle, boolean enabled) {
        this.formData = formData;
        this.config = config;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    public final CategoryMapper getConfig() {
        return this.config;
    }

    public final FormData getFormData() {
        return this.formData;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
