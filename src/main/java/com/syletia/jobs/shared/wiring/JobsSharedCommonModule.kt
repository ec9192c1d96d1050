/*
 * Declares a Koin module that registers DateUtils and BuildConfigProvider as singletons, each
 * built through its constructor.
 */
package com.syletia.jobs.shared.wiring

import common.BuildConfigProvider
import date.DateUtils
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

fun jobsSharedCommonModule(): Module = module {
    singleOf(::DateUtils)
    singleOf(::BuildConfigProvider)
}
