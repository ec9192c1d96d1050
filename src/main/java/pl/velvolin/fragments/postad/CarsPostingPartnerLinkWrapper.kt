/*
 * Checks, off the main thread, whether a user is on a partner list loaded from a configuration
 * repository, and passes the result to UI callbacks on the main thread. Both public methods launch
 * in the owner's lifecycleScope on Dispatchers.Default, with a handler that logs failures to the
 * bug tracker. The private check returns false unless an experiment flag and a resource boolean
 * are both on. Only then does it load the repository.
 */
package pl.velvolin.fragments.postad

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.datasource.ConfigurationRepository
import com.fixeads.olxportugal.R
import com.norravia.common.util.BugTracker
import com.norravia.motors_parts_module.infrastructure.entities.UsersAndCategoriesToRedirect
import com.norravia.motors_parts_module.infrastructure.repository.coroutineExceptionHandler
import core.util.ExperimentHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarsPostingPartnerLinkWrapper(
    private val context: Context,
    private val experimentHelper: ExperimentHelper,
    private val bugTracker: BugTracker,
) {
    private suspend fun shouldShowChatBasedOnPartners(
        partsConfigurationManagementRepository: ConfigurationRepository,
        userId: String
    ): Boolean {
        // Short-circuits, so the repository is not loaded when either gate is off.
        if (!experimentHelper.isEnabled("CARS-33321") || !isRedirectPartnerUsersEnabled())
            return false
        // The loaded value is cast to UsersAndCategoriesToRedirect, and the result is true only if
        // userId is among its users.
        return (partsConfigurationManagementRepository.load() as UsersAndCategoriesToRedirect).users.contains(userId)
    }

    fun applyChatForPartnerUsers(
        partsConfigurationManagementRepository: ConfigurationRepository,
        scope: LifecycleOwner,
        userId: String,
        isChatRequired: Boolean,
        function: (Boolean) -> Unit
    ) {
        scope.lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            val shouldShowChatBasedOnPartners =
                shouldShowChatBasedOnPartners(partsConfigurationManagementRepository, userId)

            withContext(Dispatchers.Main) {
                // Waits until the owner is at least STARTED. isChatRequired forces true: partner
                // false with required true gives true.
                scope.lifecycleScope.launchWhenStarted {
                    function(shouldShowChatBasedOnPartners || isChatRequired)
                }
            }
        }
    }

    fun applyPartnerLinkLogoBasedUsers(
        partsConfigurationManagementRepository: ConfigurationRepository,
        scope: LifecycleOwner,
        userId: String,
        oldBehaviour: () -> Unit
    ) {
        scope.lifecycleScope.launch(Dispatchers.Default + exceptionHandler) {
            // The block restarts each time the owner returns to STARTED, so the check and
            // oldBehaviour can run more than once.
            scope.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (!shouldShowChatBasedOnPartners(partsConfigurationManagementRepository, userId)) {
                    withContext(Dispatchers.Main) {
                        oldBehaviour.invoke()
                    }
                }
            }
        }
    }

    private fun isRedirectPartnerUsersEnabled(): Boolean {
        return context.resources.getBoolean(R.bool.car_parts_redirect_partner_users_link)
    }

    /**
     * The getter builds a new handler on each access.
     */
    private val exceptionHandler
        get() = coroutineExceptionHandler(
            infrastructureExceptionHandler = { logInfrastructureException(it) }
        )

    private fun logInfrastructureException(it: Exception) {
        bugTracker.log("infrastructureExceptionHandler on CarsPostingPartnerLinkWrapper: $it")
    }
}
