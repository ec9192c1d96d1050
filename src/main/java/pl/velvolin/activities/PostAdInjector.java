/*
 * PostAdActivityBase casts its generated component to this type and calls inject with itself.
 */
package pl.velvolin.activities;

public interface PostAdInjector {
	void inject(PostAdActivity activity);
}
