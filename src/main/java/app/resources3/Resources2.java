/*
 * Keeps a single integer resource identifier in a static field.
 */
package app.resources3;

public abstract class Resources2 {

    /**
     * Static and not final, so any code can reassign it.
     */
    public static int brand_name = 2132017506;
}
