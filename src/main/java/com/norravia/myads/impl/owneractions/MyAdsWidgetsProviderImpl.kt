package com.norravia.myads.impl.owneractions

import androidx.fragment.app.Fragment
import com.norravia.myads.MyAdsWidgetsProvider

/** The owner's actions bar is OwnerActionsFragment (written with MyAdsWidgetsProvider). */
class MyAdsWidgetsProviderImpl : MyAdsWidgetsProvider {
    override fun fragmentFor(deepLinkAction: String?): Fragment = OwnerActionsFragment.newInstance(deepLinkAction)
}
