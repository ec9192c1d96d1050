package pl.velvolin.fragments.postad

import datacollection.ContextSessionTokens

internal class TraderTypeChecker(private val fragment: PostAdFragment) {

    /**
     * Resolves the data-collection session token from the fragment's data collection utils.
     */
    suspend operator fun invoke() {
        ContextSessionTokens.resolve(fragment.dataCollectionUtils)
    }
}
