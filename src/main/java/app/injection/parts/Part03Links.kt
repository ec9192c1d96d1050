package app.injection.parts

import pl.velvolin.activities.DeepLinkingActivity
import pl.velvolin.activities.DeepLinkingActivityInjector
import pl.velvolin.activities.DeepLinkingInjector

/* What part 03 provides and injects for deep links (DeepLinkingActivity, job 3) and the web viewer (job 6). */

interface Part03LinksScreens : ScreenScope, DeepLinkingInjector {

    override fun inject(activity: DeepLinkingActivity) {
        DeepLinkingActivityInjector.injectFields(activity, app.bugTracker())
    }
}
