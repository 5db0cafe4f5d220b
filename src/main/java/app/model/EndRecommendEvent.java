/*
 * Event carrying two flags fixed at construction; LoginHelper posts it with both true after a
 * successful login.
 */
package app.model;

/**
 * Closes every screen but the home screen when both flags are set.
 */
public class EndRecommendEvent {
    private boolean end;
    private boolean closeActivity;

    public EndRecommendEvent(boolean end, boolean closeActivity) {
        this.end = end;
        this.closeActivity = closeActivity;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isCloseActivity() {
        return closeActivity;
    }
}
