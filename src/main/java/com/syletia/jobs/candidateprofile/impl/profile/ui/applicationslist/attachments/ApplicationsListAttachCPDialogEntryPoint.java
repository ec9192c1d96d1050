/*
 * Declares a single inject method taking the attach dialog fragment as its argument.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.attachments;

public interface ApplicationsListAttachCPDialogEntryPoint {
    void inject(ApplicationsListAttachCPDialogFragment applicationsListAttachCPDialogFragment);
}
