/*
 * Maps account-related deep-link keys to factories that turn a link's url and parsed
 * DeepLinkingData into something to run or follow. Most factories return a DeepLinkAction, a
 * callback that starts one screen from the activity it is handed, while both menu keys yield a
 * DeepLinkRedirection built from the link type and url. The password, email and
 * delete-confirmation factories check their required field inside create, so a link missing it
 * fails with IllegalArgumentException before any action exists. The register and wallet factories
 * ignore the link data entirely.
 */
package pl.velvolin.data.deeplinking.factories

import app.network.i2.ApiUriHelper
import app.navigation.IntentFactory
import candidateprofile.CandidateProfileHelper
import com.norravia.common.deeplink.model.DeepLinkingData
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import com.syletia.olx.bratevo.BrateVoRouting
import deeplink2.DeepLinkAction
import deeplink2.DeepLinkFactory
import deeplink2.DeepLinkRegistry
import pl.velvolin.activities.ConfirmAccountDeleteActivity
import pl.velvolin.activities.EmailChangedActivity
import pl.velvolin.activities.PasswordChangedActivity
import pl.velvolin.data.deeplinking.redirections.DeepLinkRedirection

internal class AccountDeepLinkFactory(
    apiUriHelper: ApiUriHelper,
    candidateProfileHelper: CandidateProfileHelper,
    brateVoRouting: BrateVoRouting,
    userProfileActivityContract: UserProfileActivityContract
) : DeepLinkRegistry {
    /**
     * A single instance serves both menu keys, so account:menu and myaccount:index are resolved
     * identically for the same link data.
     */
    private val accountMenuFactory =
        AccountMenuFactory(
            candidateProfileHelper = candidateProfileHelper,
            brateVoRouting = brateVoRouting,
            userProfileContract = userProfileActivityContract
        )
    /**
     * The stateless factories are singletons, while those needing ApiUriHelper are constructed
     * once here with the injected helper and reused for every link.
     */
    override val handlers: HashMap<String, DeepLinkFactory> = hashMapOf(
        "account:menu" to accountMenuFactory,
        "myaccount:index" to accountMenuFactory,
        "account:register" to AccountRegisterFactory,
        "account:confirm_password" to
            PasswordChangedFactory(apiUriHelper),
        "account:changeemail" to
            EmailChangedFactory(apiUriHelper),
        "account:deleteconfirm" to
            ConfirmAccountDeleteFactory,
        "myaccount:wallet" to WalletFactory
    )

    private object AccountRegisterFactory : DeepLinkFactory {
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction =
            DeepLinkAction { activity ->
                activity.startActivity(IntentFactory.createRegisterIntent(activity))
            }
    }

    private class PasswordChangedFactory(
        private val apiUriHelper: ApiUriHelper
    ) : DeepLinkFactory {
        /**
         * urlData is required, so a null value throws when the link is resolved rather than when
         * the action runs. The versioned url is built up front, and the action only hands the
         * finished uri to PasswordChangedActivity.
         */
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData) =
            requireNotNull(deepLinkingData.urlData).let { urlData ->
                val uri = apiUriHelper.buildVersionedUrl(urlData)
                DeepLinkAction { activity ->
                    PasswordChangedActivity.start(activity, uri)
                }
            }
    }

    private class EmailChangedFactory(private val apiUriHelper: ApiUriHelper) : DeepLinkFactory {
        /**
         * Follows the same steps as the password factory: require urlData, build the versioned url
         * now, then start EmailChangedActivity with it later.
         */
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData) =
            requireNotNull(deepLinkingData.urlData).let { urlData ->
                val uri = apiUriHelper.buildVersionedUrl(urlData)
                DeepLinkAction { activity ->
                    EmailChangedActivity.start(activity, uri)
                }
            }
    }

    private object ConfirmAccountDeleteFactory : DeepLinkFactory {
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction {
            // The hash is checked before the action is created, so the lambda captures a non-null
            // value and cannot fail for that reason when run.
            val hash = requireNotNull(deepLinkingData.hash)
            return DeepLinkAction { activity ->
                ConfirmAccountDeleteActivity.start(activity, hash)
            }
        }
    }

    private object WalletFactory : DeepLinkFactory {
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkAction {
            // Neither url nor link data is read, so every link with this key opens the wallet in
            // the same way.
            return DeepLinkAction {
                it.startActivity(IntentFactory.createWalletIntent(it))
            }
        }
    }

    private class AccountMenuFactory(
        private val candidateProfileHelper: CandidateProfileHelper,
        private val brateVoRouting: BrateVoRouting,
        private val userProfileContract: UserProfileActivityContract
    ) : DeepLinkFactory {
        /**
         * Returns a redirection instead of an action. The url may be null and is passed on
         * unchanged, together with the link type and the three helpers taken from the constructor.
         */
        override suspend fun create(url: String?, deepLinkingData: DeepLinkingData): DeepLinkRedirection {
            return DeepLinkRedirection(
                deepLinkingData.type,
                url,
                candidateProfileHelper,
                brateVoRouting,
                userProfileContract
            )
        }
    }
}
