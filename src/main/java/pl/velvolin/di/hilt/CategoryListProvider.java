/*
 * Builds a raw List from the base URL via NetworkModule.categoryList; a null list throws
 * NullPointerException.
 */
package pl.velvolin.di.hilt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public abstract class CategoryListProvider implements Factory {
  public static List provideCategoryList(String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.categoryList(baseUrl));
  }
}
