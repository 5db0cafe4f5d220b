/*
 * Pairs an index with a long time; the constructor takes the index first.
 */
package app.model;

public class TimedIndex {
    public long time;
    public int index;

    public TimedIndex(int index, long time) {
        this.time = time;
        this.index = index;
    }
}
