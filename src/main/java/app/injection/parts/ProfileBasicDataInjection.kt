package app.injection.parts

import app.injection.AppComponent
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepository
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepositoryImpl
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepository
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepositoryImpl
import com.norravia.useraccounts.profile.user.overview.header.UserProfileHeaderViewModel
import java.util.Optional
import profile.verification.BusinessAccountRules
import useraccounts.trader.TraderApi
import userprofile.business.UserProfileBusinessBannerMapper
import com.norravia.useraccounts.profile.user.edit.basic.EditUserBasicDataViewModel
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataViewModel
import app.validation.NotEmptyValidator
import app.validation.PhoneValidator
import phone.PhonePatternValidator
import profile.UserProfileApi
import validation.StringValidator
import validation4.BrandNameValidator

/** The market whose name rules the basic data's name follows (BrandNameValidator's brand). */
private const val PROFILE_BRAND = "olxpt"

/*
 * The user profile: the basic data (the contact details the user's ads show) and
 * the profile screen's view models, through the app's view-model map.
 */

fun AppComponent.basicUserDataRepository(): BasicUserDataRepository = single("BasicUserDataRepository") {
    BasicUserDataRepositoryImpl(retrofit().create(UserProfileApi::class.java))
}

/** The trader service's business data of the user. */
fun AppComponent.businessDataRepository(): BusinessDataRepository = single("BusinessDataRepository") {
    BusinessDataRepositoryImpl(retrofit().create(TraderApi::class.java), market = PROFILE_BRAND)
}

interface ProfileBasicDataViewModels : ViewModelScopeBase {
    fun viewModelsProfileBasicData(): ViewModelCreators = mapOf(
        UserProfileBasicDataViewModel::class.java to {
            UserProfileBasicDataViewModel(savedStateHandle, app.basicUserDataRepository())
        },
        UserProfileHeaderViewModel::class.java to {
            // The business account rules (not the EDRPOU ones of the Ukrainian market); the data
            // collection integration is not in this app.
            val rules = BusinessAccountRules()
            UserProfileHeaderViewModel(
                savedStateHandle,
                app.userProfileRepository(),
                app.businessDataRepository(),
                app.bannerRepository(),
                UserProfileBusinessBannerMapper(rules),
                Optional.empty<Any>(),
                rules,
            )
        },
        EditUserBasicDataViewModel::class.java to {
            val resources = app.application.resources
            EditUserBasicDataViewModel(
                savedStateHandle,
                app.basicUserDataRepository(),
                StringValidator(NotEmptyValidator(resources)),
                BrandNameValidator(resources, PROFILE_BRAND),
                PhoneValidator(resources, PhonePatternValidator()),
                app.tracker(),
            )
        },
    )
}
