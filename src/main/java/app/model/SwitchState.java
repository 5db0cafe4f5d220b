/*
 * Mutable pair of booleans named first and second, read through getFirst and getSecond rather than
 * is-prefixed getters. The constructor sets both values at once.
 */
package app.model;

public class SwitchState {
    private boolean first;
    private boolean second;


    public SwitchState(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    public boolean getSecond() {
        return second;
    }

    public boolean getFirst() {
        return first;
    }


    public void setSecond(boolean second) {
        this.second = second;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
