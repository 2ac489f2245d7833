package com.sun.jbi.blueprints;

/** Value of the echo element: its one value child. */
public class Echo {
    private String value;

    public Echo() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
