/*
 * A single-method contract that takes the MapLocationChooserActivity to be injected and returns
 * nothing.
 */
package pl.velvolin.activities;

public interface MapLocationChooserInjector {
	void inject(MapLocationChooserActivity activity);
}
