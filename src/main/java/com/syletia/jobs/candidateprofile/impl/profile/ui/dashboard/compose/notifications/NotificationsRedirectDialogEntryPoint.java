/*
 * Declares a single inject method taking the notifications redirect dialog.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications;

public interface NotificationsRedirectDialogEntryPoint {
    void inject(NotificationsRedirectDialog notificationsRedirectDialog);
}
