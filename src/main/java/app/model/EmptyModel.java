/*
 * Declares a class with no fields, no methods and no explicit constructor.
 */
package app.model;

public class EmptyModel {}
