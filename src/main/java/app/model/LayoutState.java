/*
 * Carries an int mode and three flags. Each constructor sets a different subset, and the (boolean,
 * boolean) constructor leaves mode at 0.
 */
package app.model;

public class LayoutState {
    public int mode;
    public boolean first;
    public boolean second;
    public boolean third;

    public LayoutState(int mode) {
        this.mode = mode;
    }

    public LayoutState(int mode, boolean first) {
        this.mode = mode;
        this.first = first;
    }

    public LayoutState(boolean second, boolean third) {
        this.second = second;
        this.third = third;
    }

}
