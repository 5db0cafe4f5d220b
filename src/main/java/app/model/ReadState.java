/*
 * Carries an index with either a visibility flag or a timestamp and label; any field a constructor
 * does not set keeps its default.
 */
package app.model;

public class ReadState {
    public int index;
    public long timestamp;
    public String label;
    public boolean visible;

    public ReadState(boolean visible, int index){
        this.index = index;
        this.visible = visible;
    }

    public ReadState(int index, long timestamp, String label){
        this.index = index;
        this.timestamp = timestamp;
        this.label = label;
    }
}
