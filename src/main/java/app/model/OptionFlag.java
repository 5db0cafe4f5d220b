/*
 * Holds one enabled flag; the no-argument constructor leaves it false.
 */
package app.model;

public class OptionFlag {
    public boolean enabled;
    public OptionFlag(boolean enabled){
        this.enabled = enabled;
    }
    public OptionFlag(){}
}
