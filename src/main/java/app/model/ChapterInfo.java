/*
 * Mutable record of a chapter count, a name and an update time, each with a getter and a setter.
 */
package app.model;

public class ChapterInfo {

    private long updateTime;
    private String name;
    private int count;

    /**
     * With this constructor updateTime stays 0; the three-argument constructor below sets all
     * three fields.
     */
    public ChapterInfo(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ChapterInfo(int count, String name, long updateTime) {
        this.count = count;
        this.name = name;
        this.updateTime = updateTime;
    }
}
