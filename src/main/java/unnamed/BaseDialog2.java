/*
 * Abstract class implementing DialogHost that declares no members of its own.
 */
package unnamed;

public abstract class BaseDialog2 implements DialogHost {
}
