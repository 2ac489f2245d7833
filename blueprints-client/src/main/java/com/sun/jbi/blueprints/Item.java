package com.sun.jbi.blueprints;

/** Value of the item element: its one value child. */
public class Item {
    private String value;

    public Item() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
