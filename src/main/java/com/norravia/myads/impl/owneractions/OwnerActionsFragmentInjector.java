package com.norravia.myads.impl.owneractions;

public interface OwnerActionsFragmentInjector {
   /**
    * The component from C() must implement this for OwnerActionsFragmentBase.inject().
    */
   void inject(OwnerActionsFragment fragment);
}
