/*
 * Mutable record of an enabled flag, a start time, an end time and a title, each with a getter and
 * a setter. The constructor takes startTime before endTime, unlike the field order, and stores all
 * four values as given, with no check that the start comes before the end.
 */
package app.model;

public class BookSyncInfo {
    private boolean enabled;
    private long endTime;
    private long startTime;
    private String title;


    public BookSyncInfo(boolean enabled, long startTime, long endTime, String title) {
        this.enabled = enabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
