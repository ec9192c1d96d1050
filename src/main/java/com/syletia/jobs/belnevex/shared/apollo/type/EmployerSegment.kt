package com.syletia.jobs.belnevex.shared.apollo.type

/** The schema's EmployerSegment enum, written once in employerprofile.impl.type. */
typealias EmployerSegment = com.syletia.jobs.employerprofile.impl.type.EmployerSegment
