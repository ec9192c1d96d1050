/*
 * A single-method contract that takes the DeepLinkingActivity to be injected and returns nothing.
 */
package pl.velvolin.activities;

public interface DeepLinkingInjector {
	void inject(DeepLinkingActivity activity);
}
