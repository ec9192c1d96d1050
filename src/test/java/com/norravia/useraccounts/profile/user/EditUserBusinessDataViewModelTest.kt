/*
 * Builds EditUserBusinessDataViewModel by hand, with its address and details view models sharing
 * one SavedStateHandle and validator, over an inline BusinessDataRepository that returns a fixed
 * business and records each submission. The test lets the view model settle and then changes one
 * address field through onAddressFieldSevenChanged. It then submits and expects exactly that value
 * as the submitted address's houseNumber.
 */
package com.norravia.useraccounts.profile.user

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.tracker
import app.validation.NotEmptyValidator
import com.norravia.useraccounts.profile.data.model.BusinessDataModel
import com.norravia.useraccounts.profile.data.model.SubmitBusinessDataModel
import com.norravia.useraccounts.profile.data.repository.BusinessDataRepository
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataAddressViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataDetailsViewModel
import com.norravia.useraccounts.profile.user.edit.business.viewmodel.EditUserBusinessDataViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import validation.StringValidator

/** Editing the business address: the house number the user types is submitted with the rest of it. */
@RunWith(RobolectricTestRunner::class)
class EditUserBusinessDataViewModelTest {

    @Test
    fun anEditedHouseNumberIsSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as BaseApplication).generatedComponent() as AppComponent
        val submitted = mutableListOf<SubmitBusinessDataModel>()
        // getBusinessData ignores refresh and returns the same model on every call;
        // submitBusinessData only appends to submitted, so nothing leaves the test.
        val repository = object : BusinessDataRepository {
            override suspend fun getBusinessData(refresh: Boolean) = BusinessDataModel(
                name = "Loja Ana",
                address = BusinessDataModel.Address("Rua Augusta", "", "12", "1100-053", "Lisboa", "Lisboa", null, "pt"),
            )

            override suspend fun submitBusinessData(data: SubmitBusinessDataModel) {
                submitted += data
            }
        }
        // Built as the profile page's view model factory builds it, on a business data source that keeps what is submitted.
        val handle = SavedStateHandle()
        val validator = StringValidator(NotEmptyValidator(app.resources))
        val viewModel = EditUserBusinessDataViewModel(
            handle, EditUserBusinessDataAddressViewModel(handle, validator), EditUserBusinessDataDetailsViewModel(handle, validator),
            repository, component.tracker(),
        )
        // The state is read and the main looper drained before the edit, so work queued on the
        // main thread up to that point has run.
        viewModel.state
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onAddressFieldSevenChanged("14A")
        viewModel.submit()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless submit reached the repository exactly once; address is nullable,
        // so a missing address gives null and fails the comparison.
        assertEquals("14A", submitted.single().address?.houseNumber)
    }
}
