package app.model;

/**
 * A generic model carrying a single boolean flag.
 */

public class FlagBox {
    /**
     * Public and mutable, so any holder of this instance can flip the flag.
     */
    public boolean flag;
    public FlagBox(boolean flag){
        this.flag = flag;
    }
}
