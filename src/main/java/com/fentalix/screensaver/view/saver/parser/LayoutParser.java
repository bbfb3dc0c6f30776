/*
 * Builds a screensaver layout from an XML description using one pull parser. parse walks the
 * events and hands each start tag to parseComponent. That method creates a component or group
 * through ComponentRegistry, applies its folder, color and placement attributes, adds it to the
 * layout, then reads nested anim_control blocks until the component's closing tag.
 * parseAnimControl fills a TrackManager bound to the module under a rect_id, or adds
 * always-running tracks straight to the module; parseTimeAnim and parseGestureAnim build single
 * tracks. Every helper reads and advances the shared parser cursor, and each nested loop stops at
 * the first later event carrying its own tag name.
 */
package com.fentalix.screensaver.view.saver.parser;

import android.content.Context;
import android.util.Xml;

import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.screensaver.view.saver.ScreenSaverLayout;
import com.fentalix.screensaver.view.saver.animation.ClampTrack;
import com.fentalix.screensaver.view.saver.animation.RepeatTrack;
import com.fentalix.screensaver.view.saver.animation.TrackManager;
import com.fentalix.screensaver.view.saver.base.BaseModule2;
import com.fentalix.screensaver.view.saver.base.ModuleLoader;
import com.fentalix.screensaver.view.saver.base.Placement;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public final class LayoutParser
{
  /**
   * One cursor shared by all helpers; setInput in parse restarts it, and each helper expects to
   * find it on the event its caller left it on.
   */
  private XmlPullParser parser = Xml.newPullParser();

  /**
   * Only a START_TAG named time_anim yields a track; any other position returns
   * null so the caller's loop just moves on. The four required attributes throw if missing or
   * unparsable, which aborts the whole enclosing component.
   */
  private RepeatTrack parseTimeAnim() throws Exception
  {
    RepeatTrack track;
    if (("time_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
    {
      track = new RepeatTrack(ResourceLoader.getIntAttribute(this.parser, "change_target", true), ResourceLoader.getIntAttribute(this.parser, "target_value", true), ResourceLoader.getFloatAttribute(this.parser, "multiple", true), ResourceLoader.getIntAttribute(this.parser, "method", true));
      try
      {
        // getIntAttribute throws when the attribute is absent, so the track keeps its own default
        // cycle count.
        track.setMaxCycles(ResourceLoader.getIntAttribute(this.parser, "repeat_times", false));
      }
      catch (Exception e)
      {
        // optional attribute
      }
      try
      {
        track.setDirection(ResourceLoader.getIntAttribute(this.parser, "repeat_method", false));
      }
      catch (Exception e)
      {
        // optional attribute
      }
      // Moves one event past the start tag, for example onto the END_TAG of a self-closing
      // <time_anim/>. The caller's following next() then leaves this element.
      this.parser.next();
    }
    else
    {
      track = null;
    }
    return track;
  }

  /**
   * Returns true only when a view or group was added; parse uses this to advance its insert index.
   * On return after a component, the cursor sits on that component's end tag. Unknown names give
   * false because the registry returns null.
   */
  private boolean parseComponent(ScreenSaverLayout layout, Context context, int index, ModuleLoader parentGroup)
    throws Exception
  {
    boolean added = false;
    String name = this.parser.getName();
    // "sub" elements are passed over and reported as not added.
    if (!"sub".equals(name))
    {
      if (!name.startsWith("group_"))
      {
        BaseModule2 module = ComponentRegistry.createComponent(name, context);
        if (module != null)
        {
          try
          {
            // Exceptions from setBasePath itself are swallowed here as well, not only a missing
            // folder_name.
            module.setBasePath(ResourceLoader.getStringAttribute(this.parser, "folder_name", false));
          }
          catch (Exception e)
          {
            // optional attribute
          }
          try
          {
            // onLoad is called only when text_color is present, since the missing attribute throws
            // before the call.
            module.onLoad(ResourceLoader.getStringAttribute(this.parser, "text_color", false));
          }
          catch (Exception e)
          {
            // optional attribute
          }
          Placement placement = new Placement();
          // These four are required. A missing or non-integer value throws out of parseComponent
          // before addView, so nothing was added and parse does not advance the index.
          placement.left = ResourceLoader.getIntAttribute(this.parser, "show_x", true);
          placement.top = ResourceLoader.getIntAttribute(this.parser, "show_y", true);
          placement.width = ResourceLoader.getIntAttribute(this.parser, "show_width", true);
          placement.height = ResourceLoader.getIntAttribute(this.parser, "show_height", true);
          try
          {
            placement.alpha = ResourceLoader.getIntAttribute(this.parser, "show_alpha", false);
          }
          catch (Exception e)
          {
            // optional attribute
          }
          try
          {
            // the layout file counts resources from 1
            placement.frame = ResourceLoader.getIntAttribute(this.parser, "index_of_resource", false);
            // Example: index_of_resource="1" gives frame 0. When the attribute is absent, the
            // exception skips this decrement and the Placement default stays.
            placement.frame--;
          }
          catch (Exception e)
          {
            // optional attribute
          }
          // index is -1 outside group loading; otherwise it is the running slot computed in parse.
          layout.addView(module, index);
          // Views loaded for a group are tagged with that group, which links them to their owner.
          if (parentGroup != null)
            module.setTag(parentGroup);
          module.setPlacement(placement);
          // read the component's animation children up to its closing tag
          while (true)
          {
            this.parser.next();
            if (name.equals(this.parser.getName()))
              return true;
            parseAnimControl(module);
          }
        }
      }
      else
      {
        ModuleLoader group = ComponentRegistry.createGroup(name, context);
        if (group != null)
        {
          try
          {
            group.setPath(ResourceLoader.getStringAttribute(this.parser, "folder_name", false));
          }
          catch (Exception e)
          {
            // optional attribute
          }
          // The group is reported as added, so parse advances the index for it as well.
          layout.addGroup(group);
          added = true;
        }
      }
    }
    return added;
  }

  /**
   * Returns false, leaving the cursor untouched, unless positioned on an anim_control start tag.
   * With a rect_id, the sections map to TrackManager calls: down_anim to addRepeat, up_anim to
   * addActiveTrack, move_anim gestures to addClamp, in_anim to addEnterTrack and out_anim to
   * addExitTrack. always_run_anim tracks go to the module directly.
   */
  private boolean parseAnimControl(BaseModule2 module)
    throws Exception
  {
    if (("anim_control".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
    {
      TrackManager manager = new TrackManager();
      String rectId = null;
      try
      {
        rectId = ResourceLoader.getStringAttribute(this.parser, "rect_id", false);
      }
      catch (Exception e)
      {
        // optional attribute
      }
      // A missing rect_id leaves rectId null, which selects the loop further down.
      if (rectId != null)
      {
        while (true)
        {
          this.parser.next();
          if ("anim_control".equals(this.parser.getName()))
            break;
          if (("down_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
          {
            while (true)
            {
              this.parser.next();
              if ("down_anim".equals(this.parser.getName()))
                break;
              RepeatTrack track = parseTimeAnim();
              if (track != null)
                manager.addRepeat(track);
            }
          }
          else if (("up_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
          {
            while (true)
            {
              this.parser.next();
              if ("up_anim".equals(this.parser.getName()))
                break;
              RepeatTrack track = parseTimeAnim();
              if (track != null)
                manager.addActiveTrack(track);
            }
          }
          else if (!parseAlwaysRunAnim(module))
          {
            if (("move_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
            {
              while (true)
              {
                this.parser.next();
                if ("move_anim".equals(this.parser.getName()))
                  break;
                ClampTrack clampTrack = parseGestureAnim();
                if (clampTrack != null)
                  manager.addClamp(clampTrack);
              }
            }
            else if (("in_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
            {
              // Required: a missing up_rect_id throws through parseComponent after the view was
              // added, so parse's catch still counts its slot.
              String upRectId = ResourceLoader.getStringAttribute(this.parser, "up_rect_id", true);
              while (true)
              {
                this.parser.next();
                if ("in_anim".equals(this.parser.getName()))
                  break;
                RepeatTrack track = parseTimeAnim();
                if (track != null)
                  manager.addEnterTrack(upRectId, track);
              }
            }
            else if (("out_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
            {
              String upRectId = ResourceLoader.getStringAttribute(this.parser, "up_rect_id", true);
              while (true)
              {
                this.parser.next();
                if ("out_anim".equals(this.parser.getName()))
                  break;
                RepeatTrack track = parseTimeAnim();
                if (track != null)
                  manager.addExitTrack(upRectId, track);
              }
            }
          }
        }
        // The binding is made only after the closing anim_control is reached, so a failure inside
        // the block leaves no manager bound.
        module.putBinding(rectId, manager);
        return true;
      }
      // without a rect_id only always-running animations are read
      while (true)
      {
        this.parser.next();
        if ("anim_control".equals(this.parser.getName()))
          return true;
        parseAlwaysRunAnim(module);
      }
    }
    return false;
  }

  /**
   * Same shape as parseTimeAnim, but note the ClampTrack constructor order: according,
   * change_target, method, multiple. RepeatTrack's order differs.
   */
  private ClampTrack parseGestureAnim()
    throws Exception
  {
    ClampTrack clampTrack;
    if (("gesture_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
    {
      clampTrack = new ClampTrack(ResourceLoader.getIntAttribute(this.parser, "according", true), ResourceLoader.getIntAttribute(this.parser, "change_target", true), ResourceLoader.getIntAttribute(this.parser, "method", true), ResourceLoader.getFloatAttribute(this.parser, "multiple", true));
      try
      {
        // max and min are optional limits; when absent, ClampTrack keeps its own values.
        clampTrack.setMax(ResourceLoader.getIntAttribute(this.parser, "max", false));
      }
      catch (Exception e)
      {
        // optional attribute
      }
      try
      {
        clampTrack.setMin(ResourceLoader.getIntAttribute(this.parser, "min", false));
      }
      catch (Exception e)
      {
        // optional attribute
      }
      // Steps past the start tag just as parseTimeAnim does, so the caller's next() leaves the
      // element.
      this.parser.next();
    }
    else
    {
      clampTrack = null;
    }
    return clampTrack;
  }

  /**
   * Each time_anim inside goes straight to module.addBounds and no TrackManager is involved.
   * Returns true once the section's closing tag is reached, and false without moving the cursor
   * otherwise.
   */
  private boolean parseAlwaysRunAnim(BaseModule2 module)
    throws Exception
  {
    if (("always_run_anim".equals(this.parser.getName())) && (this.parser.getEventType() == XmlPullParser.START_TAG))
    {
      while (true)
      {
        this.parser.next();
        if ("always_run_anim".equals(this.parser.getName()))
          return true;
        RepeatTrack track = parseTimeAnim();
        if (track != null)
          module.addBounds(track);
      }
    }
    return false;
  }

  /**
   * With a group, new views are inserted consecutively from group.getRemovedIndex(); for example,
   * a start of 3 puts two components at 3 and 4. Without a group, index stays -1 and is never
   * advanced.
   */
  public final void parse(InputStream stream, ScreenSaverLayout layout, Context context, ModuleLoader group)
  {
    int index;
    if (group != null)
      index = group.getRemovedIndex();
    else
      index = -1;
    try
    {
      this.parser.setInput(stream, "utf-8");
      int eventType = this.parser.getEventType();
      while (eventType != XmlPullParser.END_DOCUMENT)
      {
        // Snapshot before each event, so the catch can tell whether a failing component had
        // already added its view.
        int count = layout.getChildCount();
        try
        {
          // Short-circuit order: parseComponent runs only on start tags, and the index moves only
          // for an addition during group loading.
          if ((eventType == XmlPullParser.START_TAG) && (parseComponent(layout, context, index, group)) && (-1 != index))
            index++;
          eventType = this.parser.next();
        }
        catch (Exception e)
        {
          // A failing component is skipped by one event and parsing goes on, so one bad element
          // does not stop the rest of the file. A view it added before failing still takes its slot.
          if ((-1 != index) && (layout.getChildCount() > count))
            index++;
          // If this next() also throws, the outer catch ends parsing; views already added remain
          // in the layout.
          eventType = this.parser.next();
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The stream is closed however parsing ends, also when setInput or next() throws.
      FileUtils.closeQuietly(stream);
    }
  }
}
