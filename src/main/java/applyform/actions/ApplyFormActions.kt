/*
 * Bundles the apply form's callbacks into one value, with the CV, attachment and tracking handlers
 * grouped into their own holders. The empty companion object gives other code a place to attach
 * extensions to the type.
 */
package applyform.actions

import model.ApplyFormInput
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting

data class ApplyFormActions(
   val onCloseAction:() -> Unit,
   val onApplyFormInputChangedAction:(ApplyFormInput) -> Unit,
   val sendApplyFormAction:(ApplyFormInput) -> Unit,
   val onUploadCvAction:() -> Unit,
   val onUploadAttachmentAction:() -> Unit,
   val onGoToCandidateProfileAction:() -> Unit,
   val onCpVisibilitySettingsChangeAction:(CpVisibilitySetting) -> Unit,
   val openPrivacyPolicyAction:() -> Unit,
   val cvActions: CvActions,
   val attachmentsActions: AttachmentsActions,
   val trackingActions: TrackingActions
) {
   companion object
}
