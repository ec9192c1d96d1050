/*
 * Two-argument bound reference to BaxterAdDetailsController.setUpAdUnderParameters, letting
 * callers pass an ad view and its container as a plain function and get back whatever the
 * controller returns.
 */
package pl.velvolin.app.ad.fragment

import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import com.syletia.olx.jobs.details.BaxterAdDetailsController
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetUpAdUnderParametersReference(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        BaxterAdDetailsController::class.java,
        "setUpAdUnderParameters",
        "setUpAdUnderParameters(Lcom/solrarel/advertising/baxterandroid/ui/BaxterAdView;Lcom/syletia/olx/jobs/details/BaxterAdDetailsController\$AdUnderParametersContainer;)Lkotlinx/coroutines/flow/StateFlow;",
        0
    ), Function2<BaxterAdView, BaxterAdDetailsController.AdUnderParametersContainer, Any?> {
    /**
     * The result is typed Any? here although the signature string names a StateFlow, so callers
     * must cast it to use it as a flow.
     */
    override fun invoke(
        p1: BaxterAdView,
        p2: BaxterAdDetailsController.AdUnderParametersContainer
    ): Any? {
        // The receiver is cast on each call; one that is not a BaxterAdDetailsController throws
        // ClassCastException.
        return (this.receiver as BaxterAdDetailsController).setUpAdUnderParameters(p1, p2)
    }
}
