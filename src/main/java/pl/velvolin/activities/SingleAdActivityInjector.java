/*
 * Interface with one method that receives the SingleAdActivity instance to inject.
 */
package pl.velvolin.activities;

public interface SingleAdActivityInjector {
  void injectSingleAdActivity(SingleAdActivity singleAdActivity);
}
