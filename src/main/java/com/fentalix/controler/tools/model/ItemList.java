/*
 * Wraps one raw, untyped List; the reference is stored and returned exactly as passed.
 */
package com.fentalix.controler.tools.model;

import java.util.List;

public final class ItemList {
    private List items;

    public final List getItems() {
        return this.items;
    }

    public final void setItems(List items) {
        this.items = items;
    }
}
