/*
 * Pairs a Book with a boolean flag; the constructor takes the book first.
 */
package app.model;

import com.lanrator.webnovel.model.Book;

public class BookFlag {

    public boolean flag;
    public Book book;
    public BookFlag(Book book, boolean flag){
        this.flag = flag;
        this.book = book;
    }
}
