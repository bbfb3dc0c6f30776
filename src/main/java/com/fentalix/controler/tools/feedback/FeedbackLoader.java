/*
 * Reads the feedbacks XML resource and appends one FeedbackItem per radio element to the caller's
 * list, filling in its question, its id and the text of each option inside it.
 */
package com.fentalix.controler.tools.feedback;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.fentalix.tool.ResourceUtil;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class FeedbackLoader {

    /**
     * An item is appended on its radio end tag, so each item is added only after all its options
     * are read.
     */
    public static void loadFeedbacks(Context context, ArrayList<FeedbackItem> feedbacks) {
        //从feedbacks.xml加载反馈列表

        FeedbackItem item = null;
        XmlResourceParser parser = context.getResources().getXml(ResourceUtil.getXmlId(context, "feedbacks"));
        // Any exception ends the loop silently; radios already completed stay in feedbacks.
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if(parser.getEventType() == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if("radio".equals(name)) {
                        item = new FeedbackItem();
                        item.setQuestion(parser.getAttributeValue(null, "question"));
                        item.setId(parser.getAttributeValue(null, "id"));
                    }
                    else if("option".equals(name)) {
                        // nextText consumes the option text and leaves the parser on its end tag,
                        // which the next() below steps past.
                        item.addOption(parser.nextText());
                    }
                }
                else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    if("radio".equals(parser.getName())) {
                        feedbacks.add(item);
                    }
                }

                // Advancing at the bottom of every pass moves the parser one event on, whatever
                // branch ran.
                parser.next();
            }
        } catch (Exception e) {
        }
    }
}
