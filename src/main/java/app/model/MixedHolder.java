/*
 * Holds a flag and a count; each constructor sets at most one of them.
 */
package app.model;

public class MixedHolder {
    public boolean flag;
    public int count;

    public MixedHolder(int count){
        this.count = count;
    }

    public MixedHolder(boolean flag){
        this.flag = flag;
    }

    public MixedHolder(){}
}
