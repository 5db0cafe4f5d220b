/*
 * Pairs a position with a BookShelfState. The position field is public but has only a getter,
 * while the state has both a getter and a setter.
 */
package app.model;

public class ShelfRefresh {
    public int position;
    public BookShelfState refreshBookSelf;

    public ShelfRefresh(int position, BookShelfState refreshBookSelf) {
        this.position = position;
        this.refreshBookSelf = refreshBookSelf;
    }

    public int getPosition() {
        return position;
    }

    public BookShelfState getRefreshBookSelf() {
        return refreshBookSelf;
    }

    public void setRefreshBookSelf(BookShelfState refreshBookSelf) {
        this.refreshBookSelf = refreshBookSelf;
    }

    /**
     * Prints only the nested state, using BookShelfState's own toString; position does not appear
     * in the output.
     */
    @Override
    public String toString() {
        return "RefreshShelf{" +
                "refreshBookSelf=" + refreshBookSelf +
                '}';
    }
}
