/*
 * Tracks whether something has been released. checkNotReleased throws IllegalStateException once
 * the flag is set, and create returns the volatile-backed implementation.
 */
package unnamed;

public abstract class ReleaseGuard {

    public abstract void checkNotReleased();

    public abstract void setReleased(boolean released);

    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    public static class ReleaseGuardImpl extends ReleaseGuard {
        /**
         * Volatile so a release set on one thread is seen by checks on another. Checking and
         * setting are separate calls, and setReleased(false) clears the flag again.
         */
        public volatile boolean released;

        public ReleaseGuardImpl() {
            super();
        }

        @Override
        public void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }

    public ReleaseGuard() {
    }
}
