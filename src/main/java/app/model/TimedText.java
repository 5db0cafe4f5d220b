/*
 * Mutable pair of a long time and a String text, each with a getter and a setter; the constructor
 * takes the time first.
 */
package app.model;

public class TimedText {
    private long time;
    private String text;

    public TimedText(long time, String text) {
        this.time = time;
        this.text = text;
    }


    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setText(String text) {
        this.text = text;
    }
}
