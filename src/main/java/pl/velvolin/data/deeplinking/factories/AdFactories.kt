/*
 * Maps deep-link keys of the form "section:action" to factories that turn a link's URL and parsed
 * DeepLinkingData into a DeepLinkAction, which later runs against an Activity to start a screen.
 * Most factories are stateless objects. They capture the ad or user id when create runs and make
 * the startActivity call only when the action is invoked. The friendly-link factory instead
 * changes search, category and view-type state inside create, before its action navigates. A
 * factory returns null for "no action" and throws when a required id is missing or not numeric.
 */
package pl.velvolin.data.deeplinking.factories

import deeplink.action.DeepLinkAction as AdDetailsAction
import addetails.AdDetailsProvider
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import categories.CategoriesProvider
import com.norravia.category.friendlylinks.FriendlyLinksResolverUseCase
import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.common.parameter.ParamFieldProvider
import com.norravia.listing.ViewTypeStore
import com.norravia.listing.applyCategory
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import category.friendlylinks.FriendlyLinksParameters
import app.navigation.IntentFactory
import navigation2.AdNavigation
import pl.velvolin.app.userads.activity.DeeplinkUserAdsActivity
import javax.inject.Provider as Provider2
import app.search.FeatureFlags

/**
 * The constructor dependencies are used only by the ad:index factory and AdRedirectionFactory;
 * every other factory reads nothing but the link data.
 */
internal class AdFactories(
    private val search: FeatureFlags,
    private val categories: CategoriesProvider,
    private val paramFields: ParamFieldProvider,
    private val viewTypeManager: ViewTypeStore,
    private val friendlyLinksResolverUseCase: FriendlyLinksResolverUseCase,
    private val adRedirectionParamsParser: Provider2<AdDetailsProvider>
) : DeepLinkRegistry {

    /**
     * These objects are held as fields because each backs two keys below: extend serves
     * myaccount:refresh and ad:extend, and activate serves adding:confirm and
     * myaccount:activateremovedad.
     */
    private val extendAdFactory = ExtendAdFactory
    private val activateAdFactory = ActivateAdFactory

    /**
     * Keys are matched as exact strings, and several keys share one factory. AdRedirectionFactory
     * is created once here as an inner instance because, unlike the objects, it needs this
     * registry's dependencies.
     */
    private val factoryMap = hashMapOf<String, DeepLinkFactory>(
        "myaccount:refresh" to extendAdFactory,

        "ad:extend" to extendAdFactory,
        "ad:index" to object : DeepLinkFactory {
            // The parser is fetched from the Provider on every call rather than at construction. A
            // null url is parsed as an empty string, and this factory never returns null.
            override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction =
                AdDetailsAction(data, adRedirectionParamsParser.get().parse(url.orEmpty()))
        },
        "ads:index" to AdRedirectionFactory(),
        "ads:user" to UserAdsFactory,

        "adding:edit" to EditAdFactory,
        "adding:index" to AddingIndexFactory,
        "ad:contact" to ContactAdFactory,
        "ad:abuse" to AbuseReportFactory,

        "myaccount:confirm" to ConfirmActivationFactory,
        "myaccount:activate" to ActivationFactory,
        "adding:confirm" to activateAdFactory,
        "myaccount:activateremovedad" to activateAdFactory,
        "myaccount:remove" to RemoveAdFactory,
        "bundles:promote" to PromoteBundleFactory,
        "adding:extend" to AddingExtendFactory,
        "myaccount:deactivate" to DeactivateAdFactory,
        "myaccount:statistics" to StatisticsFactory,
        "ad:buyoptions" to BuyOptionsFactory
    )

    /**
     * The getter returns the same mutable map on every access, so a caller that changes it alters
     * the routing of later lookups.
     */
    override val handlers: HashMap<String, DeepLinkFactory> get() = factoryMap

    // Resolves a friendly listing link into search parameters, then opens the ads list.
    inner class AdRedirectionFactory : DeepLinkFactory {
        /**
         * A failed resolution yields null, so no action runs. On success, the search flags are
         * updated inside create, and so is the view type when a category id is currently set. Both
         * are therefore in place before the returned action opens the search results. If the
         * category id is null or no category is found, only the search flags change.
         */
        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction? {
            return friendlyLinksResolverUseCase.resolve(url.orEmpty()).fold(
                onSuccess = { result ->
                    search.applyElviRio(FriendlyLinksParameters(result))
                    paramFields.categoryIdFlow().value?.let { forcedL1Category ->
                        categories
                            ?.getCategory(forcedL1Category)?.let { category -> viewTypeManager.applyCategory(category) }
                    }
                    DeepLinkAction(AdNavigation::openSearchResultDeepLink)
                },
                onFailure = { null }
            )
        }
    }

    private object ActivateAdFactory : DeepLinkFactory {
        /**
         * The id arrives as a string and is parsed only when the action runs, so a non-numeric id
         * throws NumberFormatException at that point rather than in create.
         */
        private fun activateAd(adId: String, activity: Activity) {
            activity.startActivity(Intent().setClassName(activity, "com.syletia.olx.monetization.presentation.activate.ActivateActivity").putExtra("ad_id", Integer.parseInt(adId)))
        }

        /**
         * The id comes from data.adId first, else from the "id" query parameter of urlData; if
         * both are absent, create returns null. Example: urlData ending in "?id=123" with no adId
         * gives the string "123".
         */
        override suspend fun create(url: String?, data: DeepLinkingData) =
            (data.adId
                ?: data.urlData?.let { Uri.parse(it).getQueryParameter("id") }
            )?.let { adId -> DeepLinkAction { activateAd(adId, it) } }
    }

    private object ExtendAdFactory : DeepLinkFactory {
        /**
         * data.adId is passed through unchecked, so the action is built even when the id is null.
         */
        private fun extendAd(data: DeepLinkingData, activity: Activity) {
            activity.startActivity(IntentFactory.createAdIntent(activity, data.adId, source = "ad:extend"))
        }

        override suspend fun create(url: String?, data: DeepLinkingData) =
            DeepLinkAction { extendAd(data, it) }
    }

    private object RemoveAdFactory : DeepLinkFactory {
        private fun removeAd(adId: String, data: DeepLinkingData, activity: Activity) {
            AdNavigation
                .openDeactivateMyAd(activity, adId, data.title)
        }

        /**
         * requireNotNull throws IllegalArgumentException in create when the id is missing, instead
         * of returning null as the activate and promote factories do. This factory opens the same
         * deactivation screen as DeactivateAdFactory.
         */
        override suspend fun create(url: String?, data: DeepLinkingData) =
            requireNotNull(data.adId).let { adId -> DeepLinkAction { removeAd(adId, data, it) } }
    }

    private object PromoteBundleFactory : DeepLinkFactory {
        private fun promoteBundle(adId: String, activity: Activity) {
            activity.startActivity(
                IntentFactory.createAdIntent(activity, adId, source = "bundles:promote")
            )
        }

        override suspend fun create(
            url: String?,
            data: DeepLinkingData
        ): DeepLinkAction? {
            // Uses the same fallback as the activate factory: adId, else the "id" query parameter,
            // else null and no action.
            return (data.adId
                ?: data.urlData?.let { Uri.parse(it).getQueryParameter("id") })
                ?.let { adId ->
                    DeepLinkAction {
                        promoteBundle(adId, it)
                    }
                }
        }
    }

    private object AddingExtendFactory : DeepLinkFactory {
        private fun extendAddingAd(adId: String, activity: Activity) {
            activity.startActivity(
                IntentFactory.createAdIntent(activity, adId, source = "adding:extend")
            )
        }

        override suspend fun create(
            url: String?,
            data: DeepLinkingData
        ): DeepLinkAction? {
            // Resolves the id exactly as the promote factory does. The two differ only in the
            // source tag sent to the ad screen.
            return (data.adId
                ?: data.urlData?.let { Uri.parse(it).getQueryParameter("id") })
                ?.let { adId ->
                    DeepLinkAction { extendAddingAd(adId, it) }
                }
        }
    }

    private object DeactivateAdFactory : DeepLinkFactory {

        private fun deactivateAd(adId: String, data: DeepLinkingData, activity: Activity) {
            AdNavigation
                .openDeactivateMyAd(activity, adId, data.title)
        }

        /**
         * Like the remove factory, this throws in create when adId is null.
         */
        override suspend fun create(url: String?, data: DeepLinkingData) =
            requireNotNull(data.adId).let { adId -> DeepLinkAction { deactivateAd(adId, data, it) } }
    }

    private object StatisticsFactory : DeepLinkFactory {

        private fun openStatistics(adId: Int, activity: Activity) {
            activity.startActivity(Intent().setClassName(activity, "com.norravia.myads.impl.statistics.ui.StatisticsActivity").putExtra("extra_ad_id", adId))
        }

        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction {
            // The id is parsed eagerly, so a missing id throws IllegalArgumentException and a
            // non-numeric one throws NumberFormatException before any action exists. For example,
            // "42" becomes the Int 42 put in the extra.
            val adId = Integer.parseInt(requireNotNull(data.adId))
            return DeepLinkAction { openStatistics(adId, it) }
        }
    }

    private object BuyOptionsFactory : DeepLinkFactory {

        private fun openBuyOptions(data: DeepLinkingData, activity: Activity) {
            // The main activity is stacked under the ad screen, so pressing back from the ad
            // returns to the main screen instead of leaving the app. The ad screen loads the ad by
            // its id, as an ad:index link's does (the pager needs a listing).
            TaskStackBuilder.create(activity)
                .addNextIntent(IntentFactory.createMainActivityIntent(activity))
                .addNextIntent(IntentFactory.createSingleAdDeeplinkIntent(activity, data.adId, interactionType = "ad:buyoptions"))
                .startActivities()
        }

        /**
         * Always yields an action, and a null adId is passed on to the single-ad intent.
         */
        override suspend fun create(url: String?, data: DeepLinkingData) =
            DeepLinkAction { openBuyOptions(data, it) }
    }

    private object UserAdsFactory : DeepLinkFactory {

        private fun openUserAds(userId: String, activity: Activity) {
            activity.startActivity(
                Intent(activity, DeeplinkUserAdsActivity::class.java).apply {
                    putExtra("userId", userId)
                    // CLEAR_TOP drops any activities above an existing instance of this screen in
                    // its task. NEW_TASK starts it in a task chosen by its affinity rather than
                    // the caller's.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }

        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction {
            // A missing userId throws in create. The id is passed on as a string extra.
            val userId = requireNotNull(data.userId)
            return DeepLinkAction {
                openUserAds(userId, it)
            }
        }
    }

    private object EditAdFactory : DeepLinkFactory {

        private fun openEditAd(adId: Int, activity: Activity) {
            activity.startActivity(
                IntentFactory.createEditAdIntent(activity, adId)
            )
        }

        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction {
            // Parses eagerly, as the statistics factory does, so a missing or non-numeric id fails
            // in create.
            val adId = Integer.parseInt(requireNotNull(data.adId))
            return DeepLinkAction {
                openEditAd(adId, it)
            }
        }
    }

    private object AddingIndexFactory : DeepLinkFactory {
        private fun openAddingIndex(activity: Activity) {
            // Ignores both url and data, so every adding:index link opens the same posting screen.
            activity.startActivity(IntentFactory.createPostingIntent(activity))
        }

        override suspend fun create(url: String?, data: DeepLinkingData) =
            DeepLinkAction { openAddingIndex(it) }
    }

    private object ContactAdFactory : DeepLinkFactory {

        private fun openContact(adId: String, activity: Activity) {
            activity.startActivity(IntentFactory.createSingleAdIntent(activity, adId, false))
        }

        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction {
            // Requires the id in data. Unlike the abuse factory, a missing id throws rather than
            // returning null.
            val adId = requireNotNull(data.adId)
            return DeepLinkAction {
                openContact(adId, it)
            }
        }
    }

    private object AbuseReportFactory : DeepLinkFactory {

        private fun openAbuseReport(adId: String, activity: Activity) {
            activity.startActivity(IntentFactory.createAdReportIntent(activity, adId))
        }

        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction? {
            // A missing adId returns null, meaning no action, instead of throwing.
            val adId = data.adId ?: return null
            return DeepLinkAction {
                openAbuseReport(adId, it)
            }
        }
    }

    private object ConfirmActivationFactory : DeepLinkFactory {
        private fun confirmActivation(adId: Int, activity: Activity) {
            // Starts the same activity class as ActivateAdFactory, but receives the id already
            // parsed to an Int.
            activity.startActivity(Intent().setClassName(activity, "com.syletia.olx.monetization.presentation.activate.ActivateActivity").putExtra("ad_id", adId))
        }

        override suspend fun create(
            url: String?,
            data: DeepLinkingData
        ): DeepLinkAction {
            // Unlike ActivateAdFactory, this reads only data.adId, with no urlData fallback. It
            // parses in create, so bad input fails before an action is returned.
            val adId = Integer.parseInt(requireNotNull(data.adId))
            return DeepLinkAction {
                confirmActivation(adId, it)
            }
        }
    }

    private object ActivationFactory : DeepLinkFactory {
        private fun openActivation(adId: String, activity: Activity) {
            activity.startActivity(IntentFactory.createAdIntent(activity, adId, source = "myaccount:activate"))
        }

        override suspend fun create(url: String?, data: DeepLinkingData): DeepLinkAction {
            // Throws when adId is missing. The id stays a string for createAdIntent.
            val adId = requireNotNull(data.adId)
            return DeepLinkAction {
                openActivation(adId, it)
            }
        }
    }

    companion object
}
