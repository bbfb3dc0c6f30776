/*
 * Mutable key and value string pair; both start null and setters store whatever is passed, without
 * checks.
 */
package com.fentalix.controler.tools.model;

public final class NameValue {
    private String key;
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
