/*
 * Holds one public, mutable enabled flag set at construction.
 */
package app.model;

public class EnableFlag {
    public boolean enabled;

    public EnableFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
