/*
 * A single-method contract that takes the BottomNavigationActivity to inject and returns nothing.
 */
package pl.velvolin.activities;

public interface BottomNavigationInjector {
	void inject(BottomNavigationActivity activity);
}
