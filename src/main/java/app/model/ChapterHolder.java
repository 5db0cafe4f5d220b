/*
 * Wraps one BookChapter behind a getter and a setter, so the held chapter can be replaced in
 * place.
 */
package app.model;

import com.lanrator.webnovel.model.BookChapter;

public class ChapterHolder {
    private BookChapter chapter;
    public ChapterHolder(BookChapter chapter){
        this.chapter = chapter;
    }

    public BookChapter getChapter() {
        return chapter;
    }

    public void setChapter(BookChapter chapter) {
        this.chapter = chapter;
    }
}
