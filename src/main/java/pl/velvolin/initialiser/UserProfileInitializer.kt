/*
 * Loads the logged-in user's profile and wallet figures at application start and pushes them into
 * UserNameProvider. attachApplication launches work on a main-dispatcher scope owned by this
 * class. For a logged-in session it runs initializeLoggedInUser and then asks for the unified KYC
 * flag; otherwise it clears the stored phone. initializeLoggedInUser fetches the profile, brings
 * the server-side language in line with the device, prefetches data-collection status and then
 * fetches the wallet summary, recording each failure to BugTracker without stopping the later
 * steps.
 */
package pl.velvolin.initialiser

import android.app.Application
import ej.DataCollectionUtils
import com.norravia.common.util.BugTracker
import core.util.UserSession
import dispatchers.AppCoroutineDispatchers
import util.orNull
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.common.util.LanguageChecker
import pl.velvolin.abtests.laquesis.LaquesisHelper
import pl.velvolin.data.net.responses.mapData
import pl.velvolin.data.net.responses.openapi.UserProfileMapper
import pl.velvolin.logic.connection.services.restapi.UserApi
import app.session.UserNameProvider
import wallet.format.PriceFormatter

class UserProfileInitializer(
    private val userSession: UserSession,
    private val userNameProvider: UserNameProvider,
    private val restApiService: UserApi,
    private val languageHelper: LanguageChecker,
    private val walletText: PriceFormatter,
    private val laquesisHelper: LaquesisHelper,
    private val dataCollectionUtils: Optional<DataCollectionUtils>,
    private val unifiedKycFlagProvider: Optional<UnifiedKycEntryPointFlagProvider>,
    private val bugTracker: BugTracker,
    dispatchers: AppCoroutineDispatchers,
) : ApplicationInitialiser {

    /**
     * Created once per initializer on the main dispatcher, so the provider updates below run on
     * the main thread between suspensions.
     */
    private val coroutineScope = CoroutineScope(dispatchers.main)

    override fun attachApplication(application: Application) {
        coroutineScope.launch {
            if (userSession.isLoggedIn) {
                initializeLoggedInUser()
                // Runs only after initializeLoggedInUser returns, its result is discarded, and
                // when no provider is present nothing is called.
                unifiedKycFlagProvider.orNull()?.getUnifiedKycEntryPointFlag()
            } else {
                userNameProvider.phone = ""
            }
        }
    }

    private suspend fun downloadWalletBalanceAndCreditsBonus() {
        // A null data payload or a null mapped summary leaves the balance and bonus unchanged.
        val walletSummary =
            restApiService.getMyWalletSummary().data?.mapData()

        walletSummary?.let {
            userNameProvider.setWalletBalance(walletText.formatTotal(it))
            userNameProvider.setCreditsBonus(walletText.formatBonus(it.bonus))
        }
    }

    /**
     * Each step has its own runCatching, so a failed profile fetch still lets the wallet fetch
     * run.
     */
    suspend fun initializeLoggedInUser() = coroutineScope {
        val personalProfile = runCatching {
            restApiService.getMyProfile().data
                .let { UserProfileMapper.toUserProfile(it) }
        }

        personalProfile.onSuccess {
            // The profile's userId is what gets stored as the phone value.
            userNameProvider.phone = it.userId
            userNameProvider.updateProfile(it)
            userNameProvider.setProfile(it)

            // Only when the profile language differs from the device's is the device language code
            // sent; a failure there is logged and recorded but doesn't block the data-collection
            // step.
            if (languageHelper.isNotCurrentLanguage(it.language)) {
                runCatching {
                    restApiService.changeLanguage(languageHelper.getLanguageCode())
                }.exceptionOrNull()?.let {
                    bugTracker.log("User profile initializer - failed to set language")
                    bugTracker.recordException(
                        UserProfileInitializerException(
                            "User profile initializer - failed to set language",
                            it
                        )
                    )
                }
            }

            // This is skipped when no DataCollectionUtils is present. The token is fetched before
            // the status is prefetched.
            runCatching {
                dataCollectionUtils.orNull()?.let { utils ->
                    utils.getDataCollectionToken()
                    bugTracker.log("User profile initializer - prefetch data collection status")
                    utils.prefetchDataCollectionStatus()
                }
            }.exceptionOrNull()?.let {
                bugTracker.recordException(
                    UserProfileInitializerException(
                        "failed getting data collection status",
                        it
                    )
                )
            }
        }

        // For any given result only this branch or the success branch above runs.
        personalProfile.exceptionOrNull()?.let {
            bugTracker.recordException(UserProfileInitializerException("failed getting user profile", it))
        }

        // Runs whether or not the profile fetch succeeded.
        runCatching {
            downloadWalletBalanceAndCreditsBonus()
        }.onFailure {
            bugTracker.recordException(UserProfileInitializerException("failed getting wallet balance", it))
        }
    }
}
