package app.model;

/**
 * A generic model carrying a position.
 */

public class PositionHolder {
    /**
     * Public and unchecked, so negative or out-of-range positions are stored as is.
     */
    public int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
