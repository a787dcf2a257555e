/*
 * A mutable holder for one String, read and written directly or through its accessors.
 */
package app.common;

public class ValueHolder {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
