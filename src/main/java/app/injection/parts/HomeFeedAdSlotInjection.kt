package app.injection.parts

import com.norravia.homefeed.baxter.BaxterViewModel

/* What is provided for the home feed's ad slot. */
interface HomeFeedAdSlotViewModels : ViewModelScopeBase {
    fun viewModelsHomeFeedAdSlot(): ViewModelCreators = mapOf(
        BaxterViewModel::class.java to { BaxterViewModel(app.targetingProvider(), app.baxterHelper(), app.tracker2()) },
    )
}
