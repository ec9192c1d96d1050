/*
 * Holds an edit session's chosen, initial and available driving licence lists. Entries are
 * compared only by their category name, so two entries with the same category count as equal
 * whatever their other fields hold.
 */
package jobs.drivinglicence.edit

import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData

data class EditDrivingLicenceDetails(
  val chosenDrivingLicenseList: List<CpDrivingLicenseData>,
  val initialDrivingLicenseList: List<CpDrivingLicenseData>,
  val availableDrivingLicenseList: List<CpDrivingLicenseData>
) {

  fun containsDrivingLicense(cpDrivingLicenseData: CpDrivingLicenseData): Boolean {
    return chosenDrivingLicenseList.map { it.drivingLicenseCategory.name }
      .contains(cpDrivingLicenseData.drivingLicenseCategory.name)
  }

  fun hasChanges(): Boolean {
    val current = chosenDrivingLicenseList.map { it.drivingLicenseCategory.name }
    val initial = initialDrivingLicenseList.map { it.drivingLicenseCategory.name }
    // The list comparison is ordered, so the same category names in a different order still count
    // as a change.
    return current != initial
  }

  companion object {
    val EMPTY: EditDrivingLicenceDetails
      get() = EditDrivingLicenceDetails(emptyList(), emptyList(), emptyList())
  }
}
