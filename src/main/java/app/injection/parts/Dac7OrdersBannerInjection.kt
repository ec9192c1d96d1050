package app.injection.parts

import app.injection.AppComponent
import com.norravia.useraccounts.dac7.Dac7ComposableContent
import com.norravia.useraccounts.dac7.banner.Dac7BannerProviderImpl
import com.norravia.useraccounts.dac7.banner.Dac7BannerViewModel
import com.norravia.useraccounts.dac7.banner.Dac7BannerUiStateConverter

/*
 * The DAC7 banner: the banner the orders overview shows above the orders when the
 * tax-status service says the user has a DAC7 obligation; its button opens the DAC7 web form.
 */

fun AppComponent.dac7BannerProvider(): Dac7ComposableContent = single("Dac7BannerProvider") { Dac7BannerProviderImpl() }

interface Dac7OrdersBannerViewModels : ViewModelScopeBase {
    fun viewModelsDac7OrdersBanner(): ViewModelCreators = mapOf(
        Dac7BannerViewModel::class.java to {
            Dac7BannerViewModel(app.dac7DataSource(), Dac7BannerUiStateConverter(app.application.resources.configuration.locales[0]))
        },
    )
}
