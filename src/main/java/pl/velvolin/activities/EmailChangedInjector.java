/*
 * A single-method contract that takes the EmailChangedActivity to be injected and returns nothing.
 */
package pl.velvolin.activities;

public interface EmailChangedInjector {
	void inject(EmailChangedActivity activity);
}
