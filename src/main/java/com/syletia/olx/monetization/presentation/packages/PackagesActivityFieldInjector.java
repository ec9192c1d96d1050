/*
 * Static setters that assign a CategoriesProvider and a DeliveryTracker to a PackagesActivity's
 * fields. Each is a plain assignment that overwrites any earlier value.
 */
package com.syletia.olx.monetization.presentation.packages;

import categories.CategoriesProvider;

import com.norravia.common.util.DeliveryTracker;

public abstract class PackagesActivityFieldInjector {
  public static void injectCategoriesProvider(PackagesActivity instance, CategoriesProvider categoriesProvider) {
    instance.categoriesProvider = categoriesProvider;
  }

  public static void injectTracker(PackagesActivity instance, DeliveryTracker tracker) {
    instance.tracker = tracker;
  }
}
