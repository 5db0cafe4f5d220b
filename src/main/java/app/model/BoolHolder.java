/*
 * Holds one public, mutable boolean value.
 */
package app.model;

public class BoolHolder {
    public boolean value;

    /**
     * The Boolean argument is auto-unboxed, so passing null throws NullPointerException.
     */
    public BoolHolder(Boolean value){
        this.value = value;
    }
}
