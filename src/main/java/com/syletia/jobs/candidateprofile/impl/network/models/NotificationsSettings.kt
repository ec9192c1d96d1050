package com.syletia.jobs.candidateprofile.impl.network.models

/**
 * The candidate's notification settings as `users/me/notifications` returns them (written from
 * CandidateProfileApi, which only names it as its answer; no compiled caller reads a field yet).
 */
class NotificationsSettings
