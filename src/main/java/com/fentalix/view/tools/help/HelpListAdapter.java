/*
 * Feeds an ExpandableListView from two parallel lists of maps. groups.get(i) supplies the question
 * under key GroupQuestion and children.get(i) the answer under ChildAnswer, so both lists must
 * cover every group position. Group rows show the question with an arrow that follows the
 * expansion state, and child rows show the answer. Each row is inflated once from a layout looked
 * up by name through ResourceUtil and then rebound on every call.
 */
package com.fentalix.view.tools.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalix.tool.ResourceUtil;

import java.util.List;
import java.util.Map;

public final class HelpListAdapter extends BaseExpandableListAdapter
      {
  private Context context;
  public List<Map> groups;
  public List<Map> children;

  public HelpListAdapter(Context context, List<Map> groups, List<Map> children)
   {
    // Keeps the application context, so the adapter holds no reference to the Activity that built
    // it.
    this.context = context.getApplicationContext();
    this.groups = groups;
    this.children = children;
  }

  public final Object getChild(int groupPosition, int childPosition)
   {
    // childPosition is ignored, so every child of a group resolves to the same ChildAnswer string.
    return this.children.get(groupPosition).get("ChildAnswer").toString();
  }

  public final long getChildId(int groupPosition, int childPosition)
   {
    return childPosition;
  }

  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
   {
    if (convertView == null)
      convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtil.getLayoutId(this.context, "layout_help_childitem"), null);
    ((TextView)convertView.findViewById(ResourceUtil.getViewId(this.context, "child_text"))).setText(this.children.get(groupPosition).get("ChildAnswer").toString());
    return convertView;
  }

  public final int getChildrenCount(int groupPosition)
   {
    // Counts the entries in the group's map, not its answers. A map holding only ChildAnswer
    // yields one child row, and every row of a group repeats the same text.
    return this.children.get(groupPosition).size();
  }

  public final Object getGroup(int groupPosition)
   {
    return this.groups.get(groupPosition).get("GroupQuestion").toString();
  }

  public final int getGroupCount()
   {
    return this.groups.size();
  }

  public final long getGroupId(int groupPosition)
   {
    return groupPosition;
  }

  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
   {
    if (convertView == null)
      convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(ResourceUtil.getLayoutId(this.context, "layout_help_listview"), null);
    ((TextView)convertView.findViewById(ResourceUtil.getViewId(this.context, "text_question_content"))).setText(getGroup(groupPosition).toString());
    ImageView arrowView = (ImageView)convertView.findViewById(ResourceUtil.getViewId(this.context, "image_expand_browser_tint"));
    // Both branches set the arrow, so a recycled row never keeps another group's direction.
    if (isExpanded)
      arrowView.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "expandablelist_arrow_2_down"));
    else
      arrowView.setBackgroundResource(ResourceUtil.getDrawableId(this.context, "expandablelist_arrow_2_right"));
    return convertView;
  }

  public final boolean hasStableIds()
   {
    return true;
  }

  public final boolean isChildSelectable(int groupPosition, int childPosition)
   {
    return true;
  }
}
