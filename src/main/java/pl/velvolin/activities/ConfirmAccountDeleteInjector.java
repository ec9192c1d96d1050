/*
 * A single-method contract that takes the ConfirmAccountDeleteActivity to be injected and returns
 * nothing.
 */
package pl.velvolin.activities;

public interface ConfirmAccountDeleteInjector {
	void inject(ConfirmAccountDeleteActivity activity);
}
