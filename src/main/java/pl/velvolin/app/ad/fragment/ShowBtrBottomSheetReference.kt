/*
 * Bound reference whose receiver is a Context; invoking it with an ad and a fee opens the BTR
 * bottom sheet for them in that context.
 */
package pl.velvolin.app.ad.fragment

import android.content.Context
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.ui.breakdown.BtrBottomSheet
import com.norravia.common.data.openapi.Ad
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowBtrBottomSheetReference(receiver: Any?) :
    FunctionReferenceImpl(
        2,
        receiver,
        BtrBottomSheet::class.java,
        "showBTRBottomSheet",
        "showBTRBottomSheet(Landroid/content/Context;Lcom/norravia/common/data/openapi/Ad;Lcom/norravia/ad/quanoto/domain/BtrResult\$Success\$V2\$Fee;)V",
        1
    ), Function2<Ad, BtrFee, Unit> {
    /**
     * Arity 2 counts only the ad and fee, since the Context comes from the bound receiver rather
     * than the call.
     */
    override fun invoke(p1: Ad, p2: BtrFee) {
        showBtrBottomSheet(p1, p2)
    }

    fun showBtrBottomSheet(p1: Ad, p2: BtrFee) {
        // The receiver must be a Context, or the cast throws before the sheet is shown.
        BtrBottomSheet.showBTRBottomSheet(this.receiver as Context, p1, p2)
    }
}
