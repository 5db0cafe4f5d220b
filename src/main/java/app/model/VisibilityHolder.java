/*
 * Holds one visible flag behind isVisible and setVisible, so it can be changed after construction.
 */
package app.model;

public class VisibilityHolder {
    private boolean visible;

    public VisibilityHolder(boolean visible){
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
