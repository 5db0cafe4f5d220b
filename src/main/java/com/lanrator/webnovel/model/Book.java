/*
 * A book id and name; DownMangerBookFragment stores these as a JSON array.
 */
package com.lanrator.webnovel.model;

public class Book {
    public long id;
    public String name;

    public Book(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
