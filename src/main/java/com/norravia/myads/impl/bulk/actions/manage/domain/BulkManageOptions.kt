package com.norravia.myads.impl.bulk.actions.manage.domain

/** The options a bulk manage action offers, from BulkActionOptInFeatureProvider (its callers read nothing of it). */
class BulkManageOptions
