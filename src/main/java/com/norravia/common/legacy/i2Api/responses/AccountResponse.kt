package com.norravia.common.legacy.i2Api.responses

import kotlinx.serialization.Serializable

/**
 * The account page of the old i2 API (LegacyAccountApi.fetchAccount, deprecated). No code reads
 * its fields, so none are declared: the JSON's keys are ignored.
 */
@Serializable
class AccountResponse
