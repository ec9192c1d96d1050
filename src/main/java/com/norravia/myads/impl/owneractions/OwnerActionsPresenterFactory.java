package com.norravia.myads.impl.owneractions;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import adactions.DiscountDialogHost;

/**
 * Static provider that builds an OwnerActionsController by passing the fragment and discount
 * dialog host to the injected OwnerActionsControllerFactory, rejecting a null result via Dagger's
 * provides check.
 */
public abstract class OwnerActionsPresenterFactory implements Factory {
   public static OwnerActionsController providePresenter(OwnerActionsControllerFactory factory, Fragment fragment, DiscountDialogHost discountDialogController) {
      return (OwnerActionsController)Preconditions.checkNotNullFromProvides(factory.create(fragment, discountDialogController));
   }
}
