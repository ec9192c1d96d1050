/*
 * Adds nothing beyond ViewModelFactory.ComponentEntryPoint, which it extends.
 */
package viewmodel;

public interface ViewModelComponent extends ViewModelFactory.ComponentEntryPoint {
}
