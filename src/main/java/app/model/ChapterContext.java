/*
 * Bundles a chapter with either the Activity it belongs to or the full chapter list.
 */
package app.model;

import android.app.Activity;

import com.lanrator.webnovel.model.BookChapter;

import java.util.List;

public class ChapterContext {
    public BookChapter chapter;
    public List<BookChapter> chapters;
    public Activity activity;

    /**
     * The chapters field stays null with this constructor.
     */
    public ChapterContext(BookChapter chapter, Activity activity){
        this.chapter = chapter;
        this.activity = activity;
    }

    /**
     * The activity field stays null with this constructor.
     */
    public ChapterContext(List<BookChapter> chapters, BookChapter chapter){
        this.chapter = chapter;
        this.chapters = chapters;
    }
}
