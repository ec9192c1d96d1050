/*
 * Fetches buyer info for the session user's phone from LanvoMexApi and maps it to an
 * acceptance-rate model.
 */
package pl.velvolin.features.lanvomex.ui.acceptancerate

import lanvomex.api.LanvoMexApi
import javax.inject.Inject
import app.lanvomex.mapper.toAcceptanceRateUserModel
import app.session.UserNameProvider

internal open class AcceptanceRateUseCase @Inject constructor(
    private val service: LanvoMexApi,
    private val userNameProvider: UserNameProvider
) {

    /**
     * Exceptions from the call or the mapping come back as a failed Result instead of being
     * thrown.
     */
    open fun loadAcceptanceRateUser() = runCatching {
        service.getBuyerInfo(userNameProvider.getPhone()).run {
            toAcceptanceRateUserModel()
        }
    }
}
