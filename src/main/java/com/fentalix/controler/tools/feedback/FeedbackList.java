/*
 * Holds an ordered list of feedback items; setItems stores the caller's list object itself, and
 * getItems returns that same object.
 */
package com.fentalix.controler.tools.feedback;

import java.util.ArrayList;

public final class FeedbackList {

    private ArrayList<FeedbackItem> items = new ArrayList<FeedbackItem>();

    public final ArrayList<FeedbackItem> getItems() {
        return items;
    }

    public final void setItems(ArrayList<FeedbackItem> items) {
        this.items = items;
    }
}
