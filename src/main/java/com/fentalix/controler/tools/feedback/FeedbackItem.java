/*
 * Holds one feedback question with its id, its answer options in insertion order, a checked flag
 * and the chosen option's index.
 */
package com.fentalix.controler.tools.feedback;

import java.util.ArrayList;

public final class FeedbackItem {

    private String id;				//问题编号
    private String question;        //反馈问题
    private ArrayList<String> options = new ArrayList<String>();  //可选的选项
    private boolean checked;
    /**
     * Stays -1 until setSelectedIndex is called, and the setter does not check the value against
     * the option count.
     */
    private int selectedIndex = -1;			//选中项

    /**
     * Returns the live list, so changes the caller makes alter this item's options.
     */
    public final ArrayList<String> getOptions() {
        return options;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    public final void addOption(String option) {
        options.add(option);
    }
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
    public final String getQuestion() {
        return question;
    }
    public final void setQuestion(String question) {
        this.question = question;
    }
    public final String getId() {
        return id;
    }
    public final void setId(String id) {
        this.id = id;
    }
    public final int getSelectedIndex() {
        return selectedIndex;
    }
    public final boolean isChecked() {
        return checked;
    }
}
