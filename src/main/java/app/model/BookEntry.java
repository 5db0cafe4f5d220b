/*
 * Pairs a Book with an int position; both fields are public and mutable.
 */
package app.model;

import com.lanrator.webnovel.model.Book;

public class BookEntry {
    public int position;
    public Book book;

    public BookEntry(int position, Book book) {
        this.position = position;
        this.book = book;
    }
}
