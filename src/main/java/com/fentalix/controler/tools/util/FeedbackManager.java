/*
 * Loads feedback items, restores which ones were already answered, and records new answers.
 * loadFeedback fills a fresh list through FeedbackLoader, stores it in the FeedbackList, then
 * restoreReadStates sets each item's checked flag from the private "feedback" preferences, keyed
 * by item id. submitItem reports a chosen answer to TCAgent and saves that same flag, so the next
 * load shows the item checked.
 */
package com.fentalix.controler.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fentalix.controler.tools.feedback.FeedbackItem;
import com.fentalix.controler.tools.feedback.FeedbackList;
import com.fentalix.controler.tools.feedback.FeedbackLoader;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class FeedbackManager {
    private FeedbackList mList;
    private SharedPreferences mReadState;

    /**
     * Leaves the list and preferences null; only the Context constructor prepares what the other
     * methods use.
     */
    public FeedbackManager(){}

    public FeedbackManager(Context context){
        this.mList = new FeedbackList();
        this.mReadState = context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
    }

    public FeedbackList loadFeedback(Context context){
        ArrayList<FeedbackItem> list = new ArrayList<FeedbackItem>();
        FeedbackLoader.loadFeedbacks(context, list);
        mList.setItems(list);
        restoreReadStates();

        return mList;
    }

    public ArrayList<FeedbackItem> getItems(){
        return mList.getItems();
    }

    public boolean submitItem(Activity activity, FeedbackItem item) {
        boolean result = false;

        // A selected index of -1 means no choice: nothing is sent or saved and false is returned.
        if (-1 != item.getSelectedIndex()) {
            result = true;
            TCAgent.onEvent(activity, item.getId(), String.valueOf(item.getSelectedIndex()));
            item.setChecked(true);
            // commit writes synchronously, under the same id key restoreReadStates reads; unsaved
            // ids default to unchecked.
            this.mReadState.edit().putBoolean(item.getId(), true).commit();
        }

        return result;
    }

    public void restoreReadStates(){
        for(int i = 0; i < mList.getItems().size(); ++i) {
            FeedbackItem item = mList.getItems().get(i);
            String key = item.getId();
            item.setChecked(this.mReadState.getBoolean(key, false));
        }
    }
}
