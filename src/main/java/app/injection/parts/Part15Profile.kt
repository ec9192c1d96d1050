package app.injection.parts

import app.injection.AppComponent
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepository
import com.norravia.useraccounts.profile.data.repository.BasicUserDataRepositoryImpl
import com.norravia.useraccounts.profile.user.overview.basic.UserProfileBasicDataViewModel
import profile.UserProfileApi

/*
 * Part 15's user profile (job 49): the basic data (the contact details the user's ads show) and
 * the profile screen's view models, through the app's view-model map.
 */

fun AppComponent.basicUserDataRepository(): BasicUserDataRepository = single("BasicUserDataRepository") {
    BasicUserDataRepositoryImpl(retrofit().create(UserProfileApi::class.java))
}

interface Part15ProfileViewModels : ViewModelScopeBase {
    fun viewModels15Profile(): ViewModelCreators = mapOf(
        UserProfileBasicDataViewModel::class.java to {
            UserProfileBasicDataViewModel(savedStateHandle, app.basicUserDataRepository())
        },
    )
}
