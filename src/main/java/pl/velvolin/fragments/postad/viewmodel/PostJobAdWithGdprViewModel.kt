/*
 * Keeps one immutable UiState in a StateFlow, replacing it with a copy on each change, and passes
 * side effects to an EmployerProfileRepository. Construction starts a coroutine that sets the
 * tooltip flag and reads the employer id straight away. When onJobAdPosted receives a company
 * name, it saves the name, sets the job category and may launch the clause fetch. buildGdprClause
 * returns an empty string until the uuid, the clause and the job category are all present.
 */
package pl.velvolin.fragments.postad.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syletia.jobs.employerprofile.EmployerProfileRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PostJobAdWithGdprViewModel(
    private val employerProfileGdprHelper: EmployerProfileRepository
) : ViewModel() {
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * This is cleared only after the launched fetch finishes, so onJobAdPosted calls made while it
     * runs still launch another fetch.
     */
    private var shouldFetchGdprClause = true

    init {
        checkShouldShowGdprTooltip()
        loadUuid()
    }

    /**
     * A new ad takes its clause from loadBenefits; an edit takes it from updateEmployerStatus, or
     * gets null when adId is null. Either result overwrites gdprClause, so null clears an earlier
     * value.
     */
    fun getGdprClause(adId: String?, isEdit: Boolean) = viewModelScope.launch {
        val gdprClause = if (!isEdit) {
            employerProfileGdprHelper.loadBenefits()
        } else {
            adId?.let { employerProfileGdprHelper.updateEmployerStatus(adId) }
        }
        mutableUiState.value = mutableUiState.value.copy(gdprClause = gdprClause as String?)
        shouldFetchGdprClause = false
    }

    fun buildGdprClause(): String {
        val uuid = uiState.value.uuid.orEmpty()
        val rawClause = uiState.value.gdprClause
        val checkboxChecked = uiState.value.saveAsDefaultCheckboxChecked
        // For example, an empty uuid, a missing clause or isJobCategory false each give "" without
        // calling the repository.
        return if (uuid.isEmpty() || rawClause == null || !uiState.value.isJobCategory)
            ""
        else {
            employerProfileGdprHelper.buildProfileUrl(uuid, rawClause, checkboxChecked) ?: ""
        }
    }

    fun loadUuid() {
        mutableUiState.value = uiState.value.copy(uuid = employerProfileGdprHelper.getEmployerId())
    }

    fun onScreenResumed() {
        employerProfileGdprHelper.showLoading()
    }

    fun onSaveAsDefaultToggled(isChecked: Boolean) {
        // The checkbox state is stored before the repository call, so collectors see the toggle
        // whatever that call does.
        mutableUiState.value = mutableUiState.value.copy(saveAsDefaultCheckboxChecked = isChecked)
        if (isChecked) {
            onSaveAsDefaultChecked()
        } else {
            onSaveAsDefaultUnchecked()
        }
    }

    fun reportIfGdprClausePresent() {
        if (uiState.value.gdprClause != null) {
            employerProfileGdprHelper.hideLoading()
        }
    }

    fun onSaveAsDefaultChecked() {
        employerProfileGdprHelper.clearCache()
    }

    fun onSaveAsDefaultUnchecked() {
        employerProfileGdprHelper.trackProfileView()
    }

    /**
     * Unlike getGdprClause, this also makes the save-as-default checkbox visible.
     */
    fun setGdprClause(clause: String) {
        mutableUiState.value = uiState.value.copy(
            gdprClause = clause,
            saveDefaultGdprCheckboxVisible = true
        )
    }

    fun onJobAdPosted(companyName: String?, postingId: String, adId: String?, isEdit: Boolean) {
        if (companyName != null) {
            employerProfileGdprHelper.saveEmployerName(companyName, postingId)
            setJobCategory(true)
            // The clause is fetched only once per view model
            if (shouldFetchGdprClause) {
                getGdprClause(adId, isEdit)
            }
        }
    }

    fun setGdprTooltipSeen() = viewModelScope.launch {
        employerProfileGdprHelper.refreshEmployerProfile()
    }

    fun setJobCategory(isJobCategory: Boolean) {
        mutableUiState.value = uiState.value.copy(isJobCategory = isJobCategory)
    }

    fun checkShouldShowGdprTooltip() = viewModelScope.launch {
        // The tooltip is shown when the repository result is false.
        val shouldShowGdprTooltip = !(employerProfileGdprHelper.getEmployerProfile() as Boolean)
        mutableUiState.value = mutableUiState.value.copy(shouldShowGdprTooltip = shouldShowGdprTooltip)
    }

    data class UiState(
        val uuid: String? = null,
        val gdprClause: String? = null,
        val saveAsDefaultCheckboxChecked: Boolean = false,
        val shouldShowGdprTooltip: Boolean = false,
        val isJobCategory: Boolean = false,
        val saveDefaultGdprCheckboxVisible: Boolean = false,
    )

    companion object
}
