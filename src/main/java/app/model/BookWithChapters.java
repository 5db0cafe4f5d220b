/*
 * Groups a Book with a list of BookChapter entries; the list reference is stored as passed, not
 * copied.
 */
package app.model;

import com.lanrator.webnovel.model.Book;
import com.lanrator.webnovel.model.BookChapter;

import java.util.List;

public class BookWithChapters {
    public Book book;
    public List<BookChapter> chapters;

    public BookWithChapters(Book book,List<BookChapter> chapters){
        this.book = book;
        this.chapters = chapters;
    }
}
