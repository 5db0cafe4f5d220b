/*
 * Describes a selection: either a start and end range with an array of ids, or a start with a
 * checked flag and a stamp.
 */
package app.model;

public class Selection {
    public int start;
    public int end;
    public long[] ids;
    public boolean checked;
    public long stamp;
    public Selection(int start, int end, long[] ids){
        this.start = start;
        this.end = end;
        this.ids = ids;
    }

    /**
     * Here end stays 0 and ids stays null.
     */
    public Selection(int start,  boolean checked,long stamp){
        this.start = start;
        this.checked = checked;
        this.stamp = stamp;
    }
}
