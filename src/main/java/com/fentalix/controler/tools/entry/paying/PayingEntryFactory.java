/*
 * Turns ads into match entries and keeps pay-point units read from a bundled XML asset. The units
 * sit in a static list that is filled when getInstance or init builds the first instance, and
 * getPayUnit reads that list. createEntry needs no instance: it wraps the ad and attaches an
 * intent carrying the ad's id and show type.
 */
package com.fentalix.controler.tools.entry.paying;

import android.content.Context;
import android.util.Xml;

import com.fentalix.controler.tools.entry.AdItem;
import com.fentalix.controler.tools.entry.ParseableIntent;
import com.fentalix.controler.tools.entry.match.Entry;
import com.fentalix.da.wrapper.activity.PayUnitList;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PayingEntryFactory  {
    private static PayingEntryFactory instance = null;
    private static PayUnitList params = null;
    public PayingEntryFactory()
    {
    }
    private PayingEntryFactory(Context context)
    {
        // Parsing runs only while params is null, and loadParams never returns null, so later
        // instances skip it.
        if(params ==null)params=loadParams(context);
    }
    public static PayingEntryFactory getInstance(Context context)
    {
        if(instance==null)
        {
            instance = new PayingEntryFactory(context.getApplicationContext());

        }
        return instance;
    }
    public static void init(Context context)
    {
        getInstance(context);
    }
    public static com.fentalix.controler.tools.entry.match.Entry createEntry(int resId,AdItem ad)
    {
        Entry entry = new AdEntry(ad);
        entry.setText(null);
        ParseableIntent intent = new ParseableIntent();
        intent.putExtra("ad_id",ad.getAdId());
        intent.putExtra("show_type",ad.getShowType());
        intent.setMatch("EntryMatcherMyAds");
        entry.setIntent(intent);
        return entry;
    }
    public static String getPayUnit(){
        // Throws NullPointerException if neither init nor getInstance has run yet, because params
        // is still null then.
        return params.getPayPointUnit();
    }

    private static PayUnitList loadParams(Context context){
        PayUnitList paramsList = new PayUnitList();
        try {
            InputStream is = context.getResources().getAssets().open("point/view_xml/payingparams.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            // Walks every pull event, and each pay_point_unit start tag adds its text, so repeated
            // tags add several units in document order.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (parser.getEventType()){
                    case XmlPullParser.START_TAG:
                        if("pay_point_unit".equals(name)) {
                            paramsList.addPayPointUnit(parser.nextText());
                        }
                        break;
                }
                // After nextText the parser sits on the matching end tag, and next moves past it.
                parser.next();
            }
            if(is != null)is.close();
        } catch (XmlPullParserException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a parse or read error, the units gathered before the error are returned, which may be
        // none.
        return paramsList;
    }
}
