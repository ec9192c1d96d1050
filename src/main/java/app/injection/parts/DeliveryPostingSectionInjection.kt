package app.injection.parts

import app.session.UserNameProvider
import com.norravia.common.parameter.CurrencyParameterState
import core.util.ExperimentHelper
import dispatchers.AppCoroutineDispatchers
import lanvomex.api.LanvoMexApi
import pl.velvolin.features.lanvomex.domain.usecase.AdRequestUseCase
import pl.velvolin.features.lanvomex.ui.view.DeliveryAdPost
import pl.velvolin.features.lanvomex.ui.view.DeliveryAdPostInjections
import pl.velvolin.features.lanvomex.ui.view.DeliveryAdPostInjector
import com.norravia.common.util.Tracker
import app.injection.parts.experimentHelper as experimentHelperOf
import app.injection.parts.lanvoMexApi as lanvoMexApiOf
import app.injection.parts.tracker as trackerOf
import app.injection.parts.userNameProvider as userNameProviderOf

/*
 * The posting form's delivery section. DeliveryPostController's dependencies
 * (its ServiceLocator entry point on AppComponent) and DeliveryAdPost's view injector. The entry
 * point's userNameProvider(), experimentHelper(), lanvoMexApi() and tracker() become AppComponent
 * members that give the same singletons as the extensions of those names (tracker(): the one
 * Tracker, which is also the Tracker2 the section asks for).
 */

interface DeliveryPostingSectionSingletons : SingletonScope, DeliveryPostingSectionDeps {
    override fun userNameProvider(): UserNameProvider = app.userNameProviderOf()
    override fun tracker(): Tracker = app.trackerOf()
    override fun parameterState(): CurrencyParameterState = app.currencyParameterState()
    override fun experimentHelper(): ExperimentHelper = app.experimentHelperOf()
    override fun adRequestUseCase(): AdRequestUseCase = AdRequestUseCase(app.lanvoMexApiOf())
    override fun dispatcherProvider(): AppCoroutineDispatchers = app.appCoroutineDispatchers()
    override fun lanvoMexApi(): LanvoMexApi = app.lanvoMexApiOf()
}

interface DeliveryPostingSectionViews : ViewScopeBase, DeliveryAdPostInjector {
    override fun inject(deliveryAdPost: DeliveryAdPost) {
        DeliveryAdPostInjections.setPostParameters(deliveryAdPost, app.paramFieldsControllerHelper())
        DeliveryAdPostInjections.setPostUtils(deliveryAdPost, app.tracker2())
    }
}
