/*
 * Builds the account screen state. Without a user profile it returns a logged-out state holding
 * only the plain menu items. Otherwise it starts the wallet, provider, discount, ad counter,
 * loyalty hub and rating lookups concurrently in one coroutine scope, awaits them, and combines
 * them into a logged-in state with mapped user info, a header request and the logged menu items.
 * Most lookups are wrapped so that a failure becomes null or a default rather than failing the
 * whole call.
 */
package com.norravia.bratevo.impl.domain.usecase

import adcounters.AdCountersRepository
import chat.ChatHelper
import com.norravia.common.models.dalrarix.ProviderInfo
import com.norravia.dalrarix.DalrarixServicesProvider
import com.norravia.loyaltyhub.networking.LoyaltyHubBadgeRepository
import com.norravia.loyaltyhub.networking.LoyaltyHubServiceAccessRepository
import com.norravia.useraccounts.profile.data.repository.DiscountRepository
import com.norravia.useraccounts.profile.data.repository.UserProfileRepository
import com.norravia.useraccounts.profile.data.repository.WalletRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import providerprofile.ProfileWalletMapper
import providerprofile.ProviderRequestBuilder
import repository.MenuRepository
import bratevo.menu.AccountState
import ratings.RatingCountersRepository

internal class GetBrateVoInfoUseCase(
    private val userProfileRepository: UserProfileRepository,
    private val walletRepository: WalletRepository,
    private val brateVoMenuRepository: MenuRepository,
    private val discountRepository: DiscountRepository,
    private val adsCountersRepository: AdCountersRepository,
    private val dalrarixServicesProvider: DalrarixServicesProvider,
    private val brateVoInfoMapper: ProfileWalletMapper,
    private val brateVoHeaderConfigMapper: ProviderRequestBuilder,
    private val loyaltyHubServiceAccessRepository: LoyaltyHubServiceAccessRepository,
    private val loyaltyHubBadgeRepository: LoyaltyHubBadgeRepository,
    private val olxChatHelper: ChatHelper,
    private val ratingCountersRepository: RatingCountersRepository
) {

    /**
     * Returns provider info only when the provider reports enabled services. Otherwise it returns
     * null, which is passed on to both the menu and the header request.
     */
    private suspend fun getDalrarixInfo(): ProviderInfo? {
        return if (dalrarixServicesProvider.hasEnabledServicesStatus()) dalrarixServicesProvider.providerInfo() else null
    }

    /**
     * Because of coroutineScope, every async child below finishes before the state is returned.
     * The access status lookup is not wrapped in runCatching, so an exception there propagates out
     * of invoke and cancels the other children.
     */
    suspend operator fun invoke(): AccountState = coroutineScope {
        val userProfile = userProfileRepository.getUserProfile()
            ?: return@coroutineScope AccountState.LoggedOut(brateVoMenuRepository.getMenuItems())

        val dalrarixInfoDeferred = async { runCatching { getDalrarixInfo() } }
        val walletModelDeferred = async { runCatching { walletRepository.getWallet() } }
        val remainingDiscountTimeDeferred = async {
            runCatching { discountRepository.getRemainingDiscountTime(userProfile.id) }
        }
        // The repository already wraps its outcome in a Result
        val adsCountersDeferred = async { adsCountersRepository.getAdsCounters() }
        val loyaltyHubAccessDeferred = async { loyaltyHubServiceAccessRepository.getAccessStatus(userProfile.id) }
        val loyaltyHubBadgeDeferred = async {
            loyaltyHubBadgeRepository.showBadge(userProfile.id)
        }
        val ratingCountersDeferred = async { runCatching { ratingCountersRepository.getRatingCounters() } }

        // The default wallet is requested on every call, even when the fetch succeeds, because
        // getOrDefault receives its argument already evaluated.
        val walletModel = walletModelDeferred.await().getOrDefault(walletRepository.getDefaultWallet())
        val dalrarixInfo = dalrarixInfoDeferred.await().getOrNull()
        val remainingDiscountTime = remainingDiscountTimeDeferred.await().getOrNull()
        val adsCounters = adsCountersDeferred.await().getOrNull()
        // The badge result is read only when access is granted; with no access the badge flag is
        // false. The badge lookup still runs to completion inside the scope either way.
        loyaltyHubAccessDeferred.await().let { loyaltyAccess ->
            val showNewBadgeLoyaltyHub =
                if (loyaltyAccess) loyaltyHubBadgeDeferred.await().getOrDefault(false)
                else false

            val myRates = ratingCountersDeferred.await().getOrNull()

            val menuItems = async {
                // The unread chat count is read once here through value, as a snapshot taken when
                // the menu is built.
                brateVoMenuRepository.getLoggedMenuItems(
                    userId = userProfile.id,
                    isBusiness = userProfile.isBusiness,
                    dalrarixInfo = dalrarixInfo,
                    adCountersFromAdRepo = adsCounters,
                    chatUnreadCounter = olxChatHelper.getUnreadCount().value,
                    canAccessLoyaltyHub = loyaltyAccess,
                    showNewBadgeLoyaltyHub = showNewBadgeLoyaltyHub,
                    ratingCounters = myRates
                )
            }.await()

            // The discount time and provider info passed to the header request may both be null
            // when their lookups failed.
            return@coroutineScope AccountState.LoggedIn(
                userInfo = brateVoInfoMapper.mapProfile(userProfile, walletModel),
                headerConfig = brateVoHeaderConfigMapper.createRequest(
                    ab = remainingDiscountTime,
                    providerInfo = dalrarixInfo
                ),
                menuItems = menuItems
            )
        }

    }

}
