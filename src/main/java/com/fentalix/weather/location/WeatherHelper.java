/*
 * Sets up the weather module's location pieces. It loads the city database on a background thread
 * while building the LocationStore, the LocationService and its notifier on the caller's thread.
 * Methods that need the database first join that thread, so callers block until the copy and the
 * hotcity load finish. It also parses the help XML resource into an ItemList of title and message
 * pairs.
 */
package com.fentalix.weather.location;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.fentalix.controler.tools.model.ItemList;
import com.fentalix.controler.tools.model.NameValue;
import com.fentalix.tool.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WeatherHelper {
    private Runnable initTask;
    /**
     * Read by LocationChangeNotifier on every change, and null until setCallback is called.
     */
    LocationCallback callback;
    /**
     * Written by CityDatabaseInitializer on the background thread. It is read only after
     * waitForDatabase, whose join makes the write visible.
     */
    CityDatabase cityDatabase;
    private LocationService locationService;
    private LocationStore locationStore;
    Context context;
    private Thread thread;

    public WeatherHelper() {
    }

    public WeatherHelper(Context context) {
        initTask = new CityDatabaseInitializer(this);
        // context must be set before the thread starts, because the initializer reads
        // owner.context when it runs.
        this.context = context;
        this.thread = new Thread(initTask);
        this.thread.start();
        this.locationStore = new LocationStore(context);
        this.locationService = new LocationService(context);
        this.locationService.setNotifier(new LocationChangeNotifier(this,context));
    }

    public static ItemList loadHelpItems(Context context) {
        ItemList itemList = new ItemList();
        ArrayList items = new ArrayList();
        XmlResourceParser parser = context.getResources()
                .getXml(ResourceUtil.getXmlId(context, "help"));
        NameValue item = null;
        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                switch (parser.getEventType()) {
                default:
                    break;
                case XmlPullParser.START_TAG:
                    if ("help".equals(name)) {
                        int n = 0;
                        // Attributes of the help tag are read and discarded.
                        while (true) {
                            int attributeCount = parser.getAttributeCount();
                            if (n >= attributeCount) {
                                break;
                            }
                            if (parser.getAttributeName(n)
                                    .equals("buttonText")) {
                                parser.getAttributeValue(n);
                            }
                            if (parser.getAttributeName(n)
                                    .equals("spaceLine")) {
                                parser.getAttributeValue(n);

                            }
                            if (parser.getAttributeName(n)
                                    .equals("title")) {
                                parser.getAttributeValue(n);
                            }
                            if (parser.getAttributeName(n)
                                    .equals("type")) {
                                parser.getAttributeValue(n);
                            }
                            ++n;
                        }
                    }
                    if ("item".equals(name)) {
                        item = new NameValue();
                    }
                    if ("title".equals(name)) {
                        // nextText leaves the parser on the element's end tag, which the next() at
                        // the bottom of the loop then skips. A title or message outside an item
                        // finds item null and throws NullPointerException, which is not caught
                        // here.
                        String name1 = parser.nextText();
                        item.setKey(name1);
                    }
                    if ("message".equals(name)) {
                        String value = parser.nextText();
                        // Trims, then replaces each whitespace run with a newline, so "  Tap the
                        // icon " becomes Tap, the and icon on three lines.
                        String newValue = value.trim().replaceAll("\\s+", "\n");
                        item.setValue(newValue);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("item".equals(name)) {
                        items.add(item);
                    }
                    if ("help".equals(name)) {
                        // Items are attached only at the help end tag. A document without that tag
                        // returns an ItemList whose items were never set.
                        itemList.setItems(items);
                    }
                    break;
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        
        return itemList;
    }

    public final LocationStore getLocationStore() {
        return locationStore;
    }

    public final String getCityId(String name) {
        waitForDatabase();
        return cityDatabase.getCityId(name);
    }

    // 城市库在后台线程中载入，用前等它载完
    private void waitForDatabase() {
        // join returns at once when loading has finished. An interrupt returns early, possibly
        // before cityDatabase is set.
        try {
            thread.join();
        } catch (InterruptedException e) {
        }
    }

    public final void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public final LocationInfo getLocation() {
        return locationStore.loadLocation();
    }

    public final List getCities() {
        waitForDatabase();
        // Returns the database's own list, not a copy.
        return cityDatabase.cities;
    }

    public final LocationService getLocationService() {
        return locationService;
    }
}
