package gdprui

import gdpr.GdprClauseActions

/** What the job-ad GDPR clause view reports back: PostAdFormController's name for GdprClauseActions. */
typealias GdprActions = GdprClauseActions
