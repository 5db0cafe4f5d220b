/*
 * Carries a book list, a single book with an add index, or a flag, depending on which constructor
 * is used; any field a constructor does not set keeps its default.
 */
package app.model;

import com.lanrator.webnovel.model.Book;

import java.util.List;

public class BookShelfState {
    public List<Book> books;
    public Book book;
    public boolean flag;
    /**
     * Stays -1 unless the (Book, int) constructor sets it, so a state built from a list or a flag
     * prints ADD=-1.
     */
    public int addIndex = -1;

    public BookShelfState(List<Book> books ){
        this.books = books;
    }

    public BookShelfState(Book book ,int addIndex){
        this.book = book;
        this.addIndex = addIndex;
    }

    public BookShelfState(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "RefreshBookSelf{" +
                "Books=" + books +
                ", flag=" + flag +
                ", Book=" + book +
                ", ADD=" + addIndex +
                '}';
    }
}
