package app.model;

/**
 * A generic model carrying a String.
 */

public class TextBox {
    public String text;

    public TextBox(String text){
        this.text = text;
    }

    /**
     * The no-arg form leaves text null until a caller assigns it.
     */
    public TextBox(){}
}
