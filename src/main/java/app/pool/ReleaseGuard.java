/*
 * Tracks whether a pooled object has been released. create returns the only subclass, GuardImpl,
 * and checkReleased throws IllegalStateException once the flag is set.
 */
package app.pool;

public abstract class ReleaseGuard {


    private static class GuardImpl extends ReleaseGuard {
        /**
         * The field is volatile, so a release flagged on one thread is seen by checkReleased on
         * another.
         */
        private volatile boolean released;

        GuardImpl() {
        }

        void setReleased(boolean released) {
            this.released = released;
        }

        public void checkReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    abstract void setReleased(boolean released);

    public abstract void checkReleased();


    private ReleaseGuard() {
    }


    public static ReleaseGuard create() {
        return new ReleaseGuard.GuardImpl();
    }
}
