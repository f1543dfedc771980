/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package unnamed;

public abstract class MarkerTypeFive {
}
