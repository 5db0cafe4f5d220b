/*
 * Holds one public, mutable active flag set at construction time.
 */
package app.model;

public class ActiveFlag {
    public boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }
}
