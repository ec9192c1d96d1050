/*
 * Maps delivery, transaction, return and loyalty deep-link keys to factories, each turning
 * DeepLinkingData into a DeepLinkAction that later starts screens from an Activity. Missing
 * required fields are handled in two ways: TransactionDetailsFactory returns null, while the
 * order, return and report factories throw from requireNotNull. LoyaltyHubFactory suspends in
 * create to ask the repository whether the current user has access, and picks between two
 * destinations from the answer. Several actions build multi-screen back stacks with
 * TaskStackBuilder. The sales, purchases and return-confirmation actions read featureFlagHelper
 * only when the action runs.
 */
package pl.velvolin.data.deeplinking.factories

import android.app.Activity
import androidx.core.app.TaskStackBuilder
import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.delivery.contract.TransactionListContract
import com.norravia.loyaltyhub.contract.LoyaltyHubContract
import com.norravia.loyaltyhub.networking.LoyaltyHubServiceAccessRepository
import core.util.FeatureFlagHelper
import core.util.UserSession
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import app.navigation.IntentFactory
import navigation2.AdNavigation
import app.kyc.DeliveryNavigator
import pl.velvolin.features.lanvomex.ui.transaction.details.TransactionDetailsActivity

internal class DeliveryFactories(
    private val loyaltyHubServiceAccessRepository: LoyaltyHubServiceAccessRepository,
    private val userSession: UserSession,
    private val featureFlagHelper: FeatureFlagHelper
) : DeepLinkRegistry {

    /**
     * Stateless, so a singleton object is enough; host and data are ignored and every link opens
     * the same KYC update screen.
     */
    private object KycUpdateFactory : DeepLinkFactory {

        fun openKycUpdate(activity: Activity) {
            val intent = DeliveryNavigator.createIntent(activity)
            activity.startActivity(intent)
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            return DeepLinkAction { openKycUpdate(it) }
        }
    }

    private object TransactionDetailsFactory : DeepLinkFactory {

        fun openTransactionDetails(
            transactionId: String,
            adId: String,
            activity: Activity
        ) {
            // Started as the task root: build a back stack through My OLX first
            if (activity.isTaskRoot) {
                // With TaskStackBuilder the last intent ends up on top, so back from transaction
                // details returns to the BrateVo screen instead of leaving the app.
                TaskStackBuilder.create(activity)
                    .addNextIntent(IntentFactory.createBrateVoIntent(activity))
                    .addNextIntent(
                        TransactionDetailsActivity.createIntent(
                            activity,
                            transactionId,
                            adId
                        )
                    )
                    .startActivities()
            } else {
                // When other activities sit below, the existing task already gives a back target,
                // so only the details screen is pushed.
                activity.startActivity(
                    TransactionDetailsActivity.createIntent(
                        activity,
                        transactionId,
                        adId
                    )
                )
            }
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            // Destructuring a Pair reads both fields at once so each can be smart-cast to non-null
            // below.
            val (transactionId, adId) = data.transactionId to data.adId
            // Unlike the requireNotNull factories, a missing ID yields no action rather than an
            // exception, so the link is simply not handled.
            return if (transactionId == null || adId == null) null
            else DeepLinkAction { openTransactionDetails(transactionId, adId, it) }
        }
    }

    private object OrderDetailsFactory : DeepLinkFactory {

        fun openOrderDetails(orderIdHash: String, activity: Activity) {
            AdNavigation.openOrderDetails(activity, orderIdHash)
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            // A null orderId throws IllegalArgumentException out of create instead of returning
            // null.
            val orderIdHash = requireNotNull(data.orderId)
            return DeepLinkAction { openOrderDetails(orderIdHash, it) }
        }
    }

    /**
     * A class rather than an object because it needs the enclosing registry's repository and user
     * session; handlers creates it with this.
     */
    private class LoyaltyHubFactory(
        private val factories: DeliveryFactories
    ) : DeepLinkFactory {

        private fun openLoyaltyHubIntro(activity: Activity) {
            AdNavigation.openSearchResultDeepLink(activity)
        }

        private fun openLoyaltyHubWithPayload(data: DeepLinkingData, activity: Activity) {
            AdNavigation.openLoyaltyHub(
                activity = activity,
                payload = LoyaltyHubContract.DeepLinkingPayload(
                    data.tosAccepted,
                    data.sirenId
                )
            )
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            // The access check suspends create and uses the session's user ID; any exception from
            // the repository propagates out of create, since nothing here catches it.
            val response = factories.loyaltyHubServiceAccessRepository.getAccessStatus(factories.userSession.getUserId())
            // True gives the payload screen carrying tosAccepted and sirenId from the link; false
            // routes through openLoyaltyHubIntro.
            return if (response) DeepLinkAction { openLoyaltyHubWithPayload(data, it) }
            else DeepLinkAction(::openLoyaltyHubIntro)
        }
    }

    private object ReturnsFactory : DeepLinkFactory {

        fun openReturns(activity: Activity) {
            activity.startActivity(
                TransactionListContract.createIntent(
                    context = activity,
                    type = TransactionListContract.Type.RETURNS
                )
            )
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            // A function reference works because openReturns already matches the Activity-taking
            // shape the action expects.
            return DeepLinkAction(::openReturns)
        }
    }

    private object ReturnDetailsFactory : DeepLinkFactory {

        fun openReturnDetails(uuid: String, activity: Activity) {
            activity.startActivity(
                IntentFactory.createReturnDetailsIntent(
                    context = activity,
                    returnId = uuid
                )
            )
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            // The uuid is passed on as the returnId of the return details screen; a null uuid
            // throws from create.
            val uuid = requireNotNull(data.uuid)
            return DeepLinkAction { openReturnDetails(uuid, it) }
        }
    }

    private object ReportDetailsFactory : DeepLinkFactory {

        fun openReportDetails(uuid: String, activity: Activity) {
            // Always builds a three-level stack, even when other activities are open: back from
            // the claims screen goes to the returns list, then to the BrateVo screen.
            TaskStackBuilder.create(activity)
                .addNextIntent(IntentFactory.createBrateVoIntent(activity))
                .addNextIntent(
                    TransactionListContract.createIntent(
                        context = activity,
                        type = TransactionListContract.Type.RETURNS
                    )
                )
                .addNextIntent(
                    IntentFactory.createClaimsIntent(
                        context = activity,
                        disputeId = uuid
                    )
                )
                .startActivities()
        }

        override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
            val uuid = requireNotNull(data.uuid)
            return DeepLinkAction { openReportDetails(uuid, it) }
        }
    }

    /**
     * Both lanvomex keys below share this single factory, so they open the same transaction
     * details screen.
     */
    private val lanvoMexFactory: DeepLinkFactory = TransactionDetailsFactory

    /**
     * Constructor properties are assigned before this initializer runs, so LoyaltyHubFactory(this)
     * and the anonymous objects, which capture the instance, can use the repository, session and
     * featureFlagHelper. Both lanvomex keys share TransactionDetailsFactory.
     */
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "myaccount:safedealpurchases" to lanvoMexFactory,
        "myaccount:safedealorders" to lanvoMexFactory,
        "dlv:orderdetails" to OrderDetailsFactory,
        "dlv:sales" to object : DeepLinkFactory {

            private fun openSales(activity: Activity) {
                // The flag is read each time the action runs, not when create builds it, so the
                // chosen sales screen follows the flag's state at launch.
                if (featureFlagHelper.isEnabled("TXBB-439")) {
                    activity.startActivity(
                        IntentFactory.createSalesOrdersIntent(activity)
                    )
                } else {
                    activity.startActivity(
                        TransactionListContract.createIntent(
                            context = activity,
                            type = TransactionListContract.Type.SALES
                        )
                    )
                }
            }

            override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
                return DeepLinkAction(::openSales)
            }
        },
        "dlv:purchases" to object : DeepLinkFactory {
            private fun openPurchases(activity: Activity) {
                // Same split as sales: with the flag on, the orders-style purchases screen opens;
                // otherwise the transaction list filtered to PURCHASES.
                if (featureFlagHelper.isEnabled("TXBB-439")) {
                    activity.startActivity(
                        IntentFactory.createPurchasesOrdersIntent(activity)
                    )
                } else {
                    activity.startActivity(
                        TransactionListContract.createIntent(
                            context = activity,
                            type = TransactionListContract.Type.PURCHASES
                        )
                    )
                }
            }

            override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
                return DeepLinkAction(::openPurchases)
            }
        },
        "dlv:kycupdate" to KycUpdateFactory,
        "dlv:loyaltyhub" to LoyaltyHubFactory(this),
        "dlv:returndetails" to ReturnDetailsFactory,
        "dlv:returns" to ReturnsFactory,
        "dlv:reportdetails" to ReportDetailsFactory,
        "dlv:returnconfirmation" to object : DeepLinkFactory {

            private fun openReturnConfirmation(
                protocolId: String,
                activity: Activity
            ) {
                // The stack puts the returns list below the top screen so back leads there, then
                // to BrateVo. A feature flag picks the top screen: return input when enabled,
                // return confirmation when not.
                TaskStackBuilder.create(activity)
                    .addNextIntent(IntentFactory.createBrateVoIntent(activity))
                    .addNextIntent(
                        TransactionListContract.createIntent(
                            context = activity,
                            type = TransactionListContract.Type.RETURNS
                        )
                    )
                    .addNextIntent(
                        if (featureFlagHelper.isEnabled("OLXEU-41831"))
                            IntentFactory.createReturnInputIntent(
                                context = activity,
                                returnId = protocolId
                            )
                        else IntentFactory.createReturnConfirmationIntent(
                            context = activity,
                            returnId = protocolId
                        )
                    )
                    .startActivities()
            }

            override suspend fun create(host: String?, data: DeepLinkingData): DeepLinkAction? {
                // The link's uuid serves as the protocol ID and becomes the returnId of whichever
                // top screen is chosen; a null uuid throws from create.
                val protocolId = requireNotNull(data.uuid)
                return DeepLinkAction { openReturnConfirmation(protocolId, it) }
            }
        }
    )
}
