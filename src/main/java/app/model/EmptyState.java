/*
 * Declares an empty class; only the implicit no-argument constructor exists.
 */
package app.model;

public class EmptyState {
}
