/*
 * Packs a flat list of ScreenGroup items into rows of three clickable titles. getCount reports the
 * number of rows. For row p, getView shows items 3p, 3p+1 and 3p+2, and it hides and disables the
 * slots past the end of the list. Each filled slot gets a click listener built from this adapter
 * and the row position. sendTypeChange sends a "screen_resource_type_change" broadcast that
 * carries a type id and name.
 */
package com.fentalix.screensaver.view.content.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fentalix.screensaver.controler.content.ScreenGroup;
import com.fentalix.tool.ResourceUtil;

import java.util.List;

public final class ResourceTypeAdapter extends ArrayAdapter<Object> {

	public ResourceTypeAdapter(Context context, int textViewResourceId, List<Object> listItems) {
		super(context, 0, listItems);

	}

	/** 发送分类切换的广播 **/
	static void sendTypeChange(ResourceTypeAdapter adapter, String typeId, String typeName) {
		Intent intent = new Intent();
		intent.setAction("screen_resource_type_change");
		Bundle bundle = new Bundle();
		// The id and name travel under "key_id" and "key_name".
		bundle.putString("key_id", typeId);
		bundle.putString("key_name", typeName);
		intent.putExtras(bundle);
		adapter.getContext().sendBroadcast(intent);
	}

	@Override
	public int getCount() {
		if (super.getCount() == 0) {
			return 0;
		} else {
			// This is the ceiling of n/3. For example, 7 groups give (7-1)/3+1 = 3 rows, and 6
			// groups give 2.
			return (super.getCount() - 1) / 3 + 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ResourceTypeHolder holder;
		if (convertView == null) {
			holder = new ResourceTypeHolder();
			convertView = LayoutInflater.from(this.getContext()).inflate(
					ResourceUtil.getLayout(getContext(), "layout_resource_type_item"), null);
			holder.title1 = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(),
					"resource_type_item_text_1"));
			holder.title2 = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(),
					"resource_type_item_text_2"));
			holder.title3 = (TextView) convertView.findViewById(ResourceUtil.getId(getContext(),
					"resource_type_item_text_3"));

			holder.layout1 = convertView.findViewById(ResourceUtil.getId(getContext(), "resource_type_item_layoyt_1"));
			holder.layout2 = convertView.findViewById(ResourceUtil.getId(getContext(), "resource_type_item_layoyt_2"));
			holder.layout3 = convertView.findViewById(ResourceUtil.getId(getContext(), "resource_type_item_layoyt_3"));
			convertView.setTag(holder);
			
			float density = getContext().getResources().getDisplayMetrics().density;
			// The row height is 35dp converted to pixels and rounded. At a density of 2.0 this
			// gives (int) 70.5 = 70.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, (int) (35 * density + 0.5f)));
		} else {
			holder = (ResourceTypeHolder) convertView.getTag();
		}
		holder.title1.setText(((ScreenGroup) this.getItem(position * 3)).getTypeName());
		holder.layout1.setOnClickListener(new FirstTypeClickListener(this, position));
		// super.getCount counts groups, not rows. With 7 groups, row 2 holds only item 6, so 7 <=
		// 7 hides slots two and three.
		if (super.getCount() <= position * 3 + 1) {
			holder.layout2.setVisibility(View.INVISIBLE);
			holder.layout3.setVisibility(View.INVISIBLE);
			holder.layout2.setEnabled(false);
			holder.layout3.setEnabled(false);
			return convertView;
		}
		holder.title2.setText(((ScreenGroup) this.getItem(position * 3 + 1)).getTypeName());
		holder.layout2.setOnClickListener(new SecondTypeClickListener(this, position));
		if (super.getCount() <= position * 3 + 2) {
			// Visibility and enabled state are set again on every path because a recycled row may
			// carry hidden slots from an earlier position.
			holder.layout2.setVisibility(View.VISIBLE);
			holder.layout3.setVisibility(View.INVISIBLE);
			holder.layout2.setEnabled(true);
			holder.layout3.setEnabled(false);
			return convertView;
		}
		holder.title3.setText(((ScreenGroup) this.getItem(position * 3 + 2)).getTypeName());
		holder.layout3.setOnClickListener(new ThirdTypeClickListener(this, position));
		holder.layout2.setVisibility(View.VISIBLE);
		holder.layout3.setVisibility(View.VISIBLE);
		holder.layout2.setEnabled(true);
		holder.layout3.setEnabled(true);
		return convertView;
	}

	 
}
