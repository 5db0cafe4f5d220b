/*
 * Wraps a single Book in one public, mutable field.
 */
package app.model;

import com.lanrator.webnovel.model.Book;

public class BookHolder{
    public Book book;

    public BookHolder(Book book){
        this.book = book;
    }
}
