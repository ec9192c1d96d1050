/*
 * Holds one ad's actions split into ranked primary, secondary and tertiary slots, plus the rest.
 */
package com.norravia.myads.impl.actions

import com.norravia.myads.impl.model.MyAdModel

data class AdActions(
    val primary: MyAdModel.MyAdAction?,
    val secondary: MyAdModel.MyAdAction?,
    val tertiary: MyAdModel.MyAdAction?,
    val others: List<MyAdModel.MyAdAction>
)
