package com.norravia.myads.impl.owneractions;

public interface OwnerActionsFragmentInjector {
   /**
    * The component from generatedComponent() must implement this for OwnerActionsFragmentBase.inject().
    */
   void inject(OwnerActionsFragment fragment);
}
