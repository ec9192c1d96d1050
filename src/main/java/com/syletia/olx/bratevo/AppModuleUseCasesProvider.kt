/*
 * Adapts four injected use cases to the UseCasesProvider interface by forwarding each call and
 * returning the callee's Result unchanged. Only the pending-transactions and log-out calls
 * override interface members, while the profile and wallet calls are extra public methods.
 */
package com.syletia.olx.bratevo

import bratevo.UseCasesProvider
import com.norravia.common.models.profile.ExtendedProfile
import com.norravia.common.models.wallet.UserWallet
import com.syletia.olx.login.usecase.LogOutUserUseCase
import com.syletia.olx.bratevo.usecase.GetPendingTransactionsForUkraineUseCase
import pl.velvolin.settings.wallet.ExtendedProfileUseCase
import pl.velvolin.settings.wallet.WalletPointsUseCase

class AppModuleUseCasesProvider(
    private val walletPointsUseCase: WalletPointsUseCase,
    private val extendedProfileUseCase: ExtendedProfileUseCase,
    private val getPendingTransactionsForUkraineUseCase: GetPendingTransactionsForUkraineUseCase,
    private val logOutUserUseCase: LogOutUserUseCase
) : UseCasesProvider {

    override suspend fun getGetPendingTransactionsForUkraineUseCase(): Result<Int> {
        return getPendingTransactionsForUkraineUseCase.invoke()
    }

    override suspend fun getLogOutUserUseCase(): Result<Unit> {
        return logOutUserUseCase.invoke()
    }

    /**
     * The nullable userId is wrapped as is in a ProfileRequest, so a null id goes on to
     * fetchProfile unchanged.
     */
    suspend fun getExtendedProfileUseCase(userId: String?): Result<ExtendedProfile> {
        return extendedProfileUseCase.fetchProfile(
            ExtendedProfileUseCase.ProfileRequest(userId)
        )
    }

    suspend fun getWalletPointsUseCase(): Result<UserWallet.Data> {
        return walletPointsUseCase.fetchUserWallet()
    }
}
