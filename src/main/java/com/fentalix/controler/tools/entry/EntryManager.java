/*
 * Singleton holding the tool entries read from an asset XML file, minus those whose text is
 * recorded as removed in preferences. init clears and rebuilds the list and must run before query
 * returns anything. query prepares each accepted entry with its matcher before returning it.
 * remove drops matching entries and records their texts, so later init calls skip them. Matchers
 * are created by reflection from the class name stored in each entry's intent, and cached under
 * that name.
 */
package com.fentalix.controler.tools.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.fentalix.controler.tools.entry.match.DefaultEntryMatcher;
import com.fentalix.controler.tools.entry.match.Entry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 入口管理：启动时读入 assets/entry/tool_entrys.xml 中的入口（删过的除外），
 * 每个入口的匹配器按意图中记的类名创建
 */
public final class EntryManager {

	private static EntryManager instance;
	private final Context context;
	private final List<Entry> entries = new ArrayList<Entry>();
	private final Map<String, DefaultEntryMatcher> matchers = new HashMap<String, DefaultEntryMatcher>();
	/**
	 * Keys are entry texts and true means removed, so all entries with the same text share one
	 * flag.
	 */
	private final SharedPreferences removed;

	private EntryManager(Context context) {
		this.context = context;
		this.removed = context.getSharedPreferences("entry_removed", Context.MODE_PRIVATE);
	}

	public static synchronized EntryManager getInstance(Context context) {
		if (instance == null) {
			instance = new EntryManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized void init() {
		entries.clear();
		try {
			InputStream is = context.getAssets().open("entry/tool_entrys.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(is, "utf-8");
			// Only entry start tags are used. Any exception, including a bad intent URI from
			// ParseableIntent.parse, ends reading and keeps the entries added so far.
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG && "entry".equals(parser.getName())) {
					Entry entry = new Entry();
					entry.setText(parser.getAttributeValue(null, "text"));
					entry.setIntent(ParseableIntent.parse(parser.getAttributeValue(null, "intent")));
					if (!removed.getBoolean(entry.getText(), false)) {
						entries.add(entry);
					}
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// limit 为 -1 时不限条数
	public synchronized List<Entry> query(EntryQuery query, int limit) {
		List<Entry> result = new ArrayList<Entry>();
		for (Entry entry : entries) {
			// Example: limit 2 stops after two accepted entries, limit 0 returns an empty list,
			// and -1 never stops.
			if (limit >= 0 && result.size() >= limit) {
				break;
			}
			if (query.accept(entry)) {
				// match runs on every query for each returned entry, not just once per entry.
				getMatcher(entry).match(entry);
				result.add(entry);
			}
		}
		return result;
	}

	public synchronized void remove(EntryQuery query) {
		for (Iterator<Entry> it = entries.iterator(); it.hasNext();) {
			Entry entry = it.next();
			if (query.accept(entry)) {
				it.remove();
				// commit writes to storage synchronously, once for each removed entry.
				removed.edit().putBoolean(entry.getText(), true).commit();
			}
		}
	}

	// 匹配器类在 entry.match 包中，带 (Context) 构造函数
	public synchronized DefaultEntryMatcher getMatcher(Entry entry) {
		String name = entry.getIntent().getMatch();
		DefaultEntryMatcher matcher = matchers.get(name);
		if (matcher == null) {
			try {
				// Example: the match name EntryMatcherMyAds loads
				// com.fentalix.controler.tools.entry.match.EntryMatcherMyAds through its (Context)
				// constructor.
				matcher = (DefaultEntryMatcher) Class.forName(DefaultEntryMatcher.class.getPackage().getName() + "." + name)
						.getConstructor(Context.class).newInstance(context);
			} catch (Exception e) {
				// Any failure, such as an unknown class, no matching constructor or a null name,
				// falls back to the base matcher. That matcher is then cached under the same name,
				// so reflection is not tried again.
				matcher = new DefaultEntryMatcher(context);
			}
			matchers.put(name, matcher);
		}
		return matcher;
	}
}
