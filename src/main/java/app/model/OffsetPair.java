/*
 * Pairs an int offset with a long length; both fields are public and mutable.
 */
package app.model;

public class OffsetPair {
    public int offset;
    public long length;

    public OffsetPair(int offset, long length){
        this.offset = offset;
        this.length = length;
    }
}
