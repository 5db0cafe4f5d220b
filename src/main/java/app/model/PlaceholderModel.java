/*
 * Declares a class with no members besides the implicit constructor.
 */
package app.model;

public class PlaceholderModel {}
