package app.injection.parts

import app.injection.AppComponent
import com.norravia.useraccounts.profile.user.UserProfileActivityContract
import com.syletia.olx.bratevo.BrateVoRouting
import deeplink2.DeepLinkRegistry
import pl.velvolin.data.deeplinking.factories.AccountDeepLinkFactory

/* What this file adds to the deep links: the account registry (menu, register, confirmations, wallet). */

/** Deep-link registries of the account targets (RedirectionMapper, DeepLinkingInjection.kt). */
fun AppComponent.accountLinkRegistries(): Set<DeepLinkRegistry> = setOf(
    AccountDeepLinkFactory(
        apiUriHelper(),
        candidateProfileHelper(),
        BrateVoRouting(),
        UserProfileActivityContract(showUserProfile = true),
    ),
)
