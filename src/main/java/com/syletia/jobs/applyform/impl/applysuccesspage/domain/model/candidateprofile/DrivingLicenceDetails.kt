package com.syletia.jobs.applyform.impl.applysuccesspage.domain.model.candidateprofile

/**
 * A driving licence of the candidate profile, as the apply success page saves them
 * (SetCPDrivingLicencesUseCase's answer; nothing of it is read).
 */
class DrivingLicenceDetails
