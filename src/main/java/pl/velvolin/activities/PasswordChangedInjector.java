/*
 * A single-method contract that takes the PasswordChangedActivity to be injected and returns
 * nothing.
 */
package pl.velvolin.activities;

public interface PasswordChangedInjector {
	void inject(PasswordChangedActivity activity);
}
