package com.norravia.common.extensions

/** The amount with a decimal comma (written from its caller, the dashboard's salary line: AdapterFactory.formatSalary gives a point). */
fun String.enforceCommaSeparation(): String = replace('.', ',')
