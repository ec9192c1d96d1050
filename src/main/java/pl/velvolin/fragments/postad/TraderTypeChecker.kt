package pl.velvolin.fragments.postad

import session.ContextSessionTokens

internal class TraderTypeChecker(private val fragment: PostAdFragment) {

    /**
     * Builds session tokens from the fragment's data collection utils and passes them on.
     */
    suspend operator fun invoke() {
        val sessionTokens = ContextSessionTokens.from(fragment.dataCollectionUtils)
        android.support.v4.media.session.b_2.a(sessionTokens)
    }
}
