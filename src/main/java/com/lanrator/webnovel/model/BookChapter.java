/*
 * Empty model class with no fields or methods.
 */
package com.lanrator.webnovel.model;

public class BookChapter {
}
