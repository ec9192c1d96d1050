package app.injection.parts

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.injection.AppComponent

/*
 * The scopes of AppComponent, each the sum of what the files beside this one add to it, so that
 * they are joined to the component without touching each other's lines.
 */

interface SingletonScope {
    val app: AppComponent
}

interface ScreenScope {
    val app: AppComponent
    val activity: Activity
}

interface FragmentScopeBase {
    val app: AppComponent
    val activity: Activity
    val fragment: Fragment
}

interface ViewScopeBase {
    val app: AppComponent
    val view: View
}

interface ViewModelScopeBase {
    val app: AppComponent
    val savedStateHandle: SavedStateHandle
}

typealias ViewModelCreators = Map<Class<out ViewModel>, () -> ViewModel>

interface Singletons : Part01Singletons, Part02Singletons, Part03Singletons, Part03StartSingletons, Part04Singletons, Part05Singletons, Part06Singletons, Part07Singletons, Part08Singletons, Part09Singletons, Part10Singletons, Part11Singletons, Part12Singletons, Part13Singletons, Part14Singletons, Part15Singletons, Part16Singletons, Part17Singletons, Part18Singletons, Part13MoreSingletons, Part15Acct2Singletons, Part03Util3Singletons, Part05AdPage4Singletons, Part04Results7Singletons, Part05AdPage9Singletons, Part13Checkout4Singletons, Part04Results10Singletons, Part04Results11Singletons, Part04Results13Singletons, Part06P06eSingletons, Part13P13fSingletons, Part06P06oSingletons

interface Screens : Part01Screens, Part02Screens, Part03Screens, Part03StartScreens, Part03LinksScreens, Part03ActivitiesScreens, Part03WebScreens, Part03bScreens, Part04Screens, Part05Screens, Part06Screens, Part07Screens, Part08Screens, Part09Screens, Part10Screens, Part11Screens, Part12Screens, Part13Screens, Part14Screens, Part15Screens, Part16Screens, Part17Screens, Part18Screens, Part04FavScreens, Part15LoginScreens, Part17NotifScreens, Part03ActScreens, Part03GalleryScreens, Part08FundsScreens, Part05ReportScreens, Part04SearchScreens, Part07MyAdsScreens, Part13TxDetailsScreens, Part15SettingsScreens, Part04ResultsScreens, Part07ListScreens, Part08WalletScreens, Part05AdPageScreens, Part16BookingScreens, Part14ListsScreens, Part14ReceivedScreens, Part06PostingScreens, Part12JobAdsScreens, Part08PackagesScreens, Part14DashboardScreens, Part11ApplyScreens, Part07BulkScreens, Part14FeedbackScreens, Part16Booking2Screens, Part08Pay3Screens, Part09Chat2Screens, Part16PropLocScreens, Part05BuyOptsScreens, Part15Profile2Screens, Part06Posting2Screens, Part08PromoteScreens, Part09Chat3Screens, Part05AdPage7Screens, Part09ChatMapScreens, Part05AdPage8Screens, Part12JobsHome2Screens, Part13Checkout5Screens, Part11ApplyFormScreens, Part04UserAdsScreens, Part04Shops2Screens, Part12EmployerScreens, Part12EmpPanel2Screens, Part10EditScreens, Part12EmpPanel3Screens, Part11ApplySuccessScreens, Part14DeeplinkScreens, Part12CandScreens, Part05AdFragmentScreens, Part08ActScreens, Part10P10cScreens, Part05P05eScreens, Part06P06hScreens, Part10P10qScreens, Part09P09iScreens

interface Fragments : Part01Fragments, Part02Fragments, Part03Fragments, Part03WebFragments, Part03ActivitiesFragments, Part04Fragments, Part05Fragments, Part06Fragments, Part07Fragments, Part08Fragments, Part09Fragments, Part10Fragments, Part11Fragments, Part12Fragments, Part13Fragments, Part14Fragments, Part15Fragments, Part16Fragments, Part17Fragments, Part18Fragments, Part04FavFragments, Part04HomeFragments, Part03GalleryFragments, Part04SearchFragments, Part13TxDetailsFragments, Part15SettingsFragments, Part07ListFragments, Part08WalletFragments, Part08PackagesFragments, Part14DashboardFragments, Part14FeedbackFragments, Part08PayFragments, Part15PhoneFragments, Part08Pay3Fragments, Part06Posting2Fragments, Part10JobsAppsFragments, Part08VasesFragments, Part05AdPage8Fragments, Part13CheckoutFragments, Part08Offerings2Fragments, Part13Checkout4Fragments, Part08Offerings4Fragments, Part04Results10Fragments, Part13Unlock13Fragments, Part05AdPage14Fragments, Part10CProfile2Fragments, Part10CProfile3Fragments, Part12JobAdFragments, Part10CProfile4Fragments, Part10P10bFragments, Part10P10aProfileFragments, Part05AdFragmentFragments, Part08ActFragments, Part10P10aFragments, Part10P10cFragments, Part05P05eFragments, Part07P07bFragments, Part06P06eFragments, Part06P06hFragments, Part10P10iFragments, Part13P13jFragments, Part10P10lFragments, Part10P10kFragments, Part10P10mFragments, Part10P10oFragments, Part09P09hFragments, Part10P10sFragments, Part10P10rFragments

interface Views : Part01Views, Part02Views, Part03Views, Part04Views, Part05Views, Part06Views, Part07Views, Part08Views, Part09Views, Part10Views, Part11Views, Part12Views, Part13Views, Part14Views, Part15Views, Part16Views, Part17Views, Part18Views, Part05AdPage13Views, Part13P13fViews

interface ViewModels : Part01ViewModels, Part02ViewModels, Part03ViewModels, Part03StartViewModels, Part03LinksViewModels, Part03bViewModels, Part04ViewModels, Part05ViewModels, Part06ViewModels, Part07ViewModels, Part08ViewModels, Part09ViewModels, Part10ViewModels, Part11ViewModels, Part12ViewModels, Part13ViewModels, Part14ViewModels, Part15ViewModels, Part16ViewModels, Part17ViewModels, Part18ViewModels, Part04FavViewModels, Part04HomeViewModels, Part15LoginViewModels, Part15Acct2ViewModels, Part17NotifViewModels, Part03GalleryViewModels, Part03HiltPostViewModels, Part08FundsViewModels, Part05ReportViewModels, Part04SearchViewModels, Part07MyAdsViewModels, Part13TxDetailsViewModels, Part15SettingsViewModels, Part16BookingViewModels, Part04ResultsViewModels, Part05AdPageViewModels, Part07ListViewModels, Part08WalletViewModels, Part14ListsViewModels, Part10ProfileViewModels, Part06PostingViewModels, Part14ReceivedViewModels, Part12JobAdsViewModels, Part08PackagesViewModels, Part14DashboardViewModels, Part11ApplyViewModels, Part13Orders2ViewModels, Part07BulkViewModels, Part14FeedbackViewModels, Part08PayViewModels, Part09Conv2ViewModels, Part15ProfileViewModels, Part15PhoneViewModels, Part05AdPage5ViewModels, Part16Booking2ViewModels, Part05AdPage6ViewModels, Part08Pay3ViewModels, Part16PropLocViewModels, Part05BuyOptsViewModels, Part09Chat2ViewModels, Part15Profile2ViewModels, Part06Posting2ViewModels, Part09Chat3ViewModels, Part05AdPage7ViewModels, Part12JobsHomeViewModels, Part10JobsAppsViewModels, Part08VasesViewModels, Part05AdPage8ViewModels, Part13CheckoutViewModels, Part09ChatBookViewModels, Part09ChatWidgets2ViewModels, Part04Results9ViewModels, Part08Offerings4ViewModels, Part11ApplyFormViewModels, Part10CProfile2ViewModels, Part04UserAdsViewModels, Part04Shops2ViewModels, Part12EmployerViewModels, Part12EmpPanelViewModels, Part10CProfile3ViewModels, Part12JobAdViewModels, Part10EditViewModels, Part06P06ViewModels, Part11ApplySuccessViewModels, Part15Dac7BannerViewModels, Part12CandViewModels, Part05AdFragmentViewModels, Part08ActViewModels, Part04cViewModels, Part11CvViewModels, Part04dViewModels, Part06P06dViewModels, Part06P06eViewModels, Part04eViewModels, Part06P06hViewModels, Part13P13gViewModels, Part06P06jViewModels, Part10P10lViewModels, Part10P10qViewModels, Part09P09iViewModels {
    fun viewModels(): ViewModelCreators =
        viewModels01() +
            viewModels02() +
            viewModels03() +
            viewModels03Start() +
            viewModels03Links() +
            viewModels03b() +
            viewModels04() +
            viewModels05() +
            viewModels06() +
            viewModels07() +
            viewModels08() +
            viewModels09() +
            viewModels10() +
            viewModels11() +
            viewModels12() +
            viewModels13() +
            viewModels14() +
            viewModels15() +
            viewModels16() +
            viewModels17() +
            viewModels18() + viewModels04Fav() + viewModels04Home() + viewModels15Login() + viewModels15Acct2() + viewModels17Notif() + viewModels03Gallery() + viewModels03HiltPost() + viewModels08Funds() + viewModels05Report() + viewModels04Search() + viewModels07MyAds() + viewModels13TxDetails() + viewModels15Settings() + viewModels16Booking() + viewModels04Results() + viewModels05AdPage() + viewModels07List() + viewModels08Wallet() + viewModels14Lists() + viewModels10Profile() + viewModels06Posting() + viewModels14Received() + viewModels12JobAds() + viewModels08Packages() + viewModels14Dashboard() + viewModels11Apply() + viewModels13Orders2() + viewModels07Bulk() + viewModels14Feedback() + viewModels08Pay() + viewModels09Conv2() + viewModels15Profile() + viewModels15Phone() + viewModels05AdPage5() + viewModels16Booking2() + viewModels05AdPage6() + viewModels08Pay3() + viewModels16PropLoc() + viewModels05BuyOpts() + viewModels09Chat2() + viewModels15Profile2() + viewModels06Posting2() + viewModels09Chat3() + viewModels05AdPage7() + viewModels12JobsHome() + viewModels10JobsApps() + viewModels08Vases() + viewModels05AdPage8() + viewModels13Checkout() + viewModels09ChatBook() + viewModels09ChatWidgets2() + viewModels04Results9() + viewModels08Offerings4() + viewModels11ApplyForm() + viewModels10CProfile2() + viewModels04UserAds() + viewModels04Shops2() + viewModels12Employer() + viewModels12EmpPanel() + viewModels10CProfile3() + viewModels12JobAd() + viewModels10Edit() + viewModels06P06() + viewModels11ApplySuccess() + viewModels15Dac7Banner() + viewModels12Cand() + viewModels05AdFragment() + viewModels08Act() + viewModels04c() + viewModels11Cv() + viewModels04d() + viewModels06P06d() + viewModels06P06e() + viewModels04e() + viewModels06P06h() + viewModels13P13g() + viewModels06P06j() + viewModels10P10l() + viewModels10P10q() + viewModels09P09i()
}
