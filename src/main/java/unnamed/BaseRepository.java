/*
 * Abstract class implementing RepositoryContract that declares no members of its own.
 */
package unnamed;

public abstract class BaseRepository implements RepositoryContract {
}
