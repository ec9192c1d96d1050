/*
 * InjectingCompatActivityBase casts its generated component to this type and passes itself in as a
 * PhotoChooseActivity.
 */
package pl.velvolin.activities;

public interface PhotoChooseInjector {
	void inject(PhotoChooseActivity activity);
}
