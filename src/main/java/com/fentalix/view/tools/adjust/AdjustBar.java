/*
 * Builds the shared adjust row of small icon, big icon and seek bar from one layout, and lets
 * subclasses supply the controller and the icon images. The constructor inflates the layout and
 * calls createController before bindViews, so bindViews can already read the controller. It then
 * wires the small icon to stepDown, the big icon to stepUp and seek bar changes to setLevel.
 */
package com.fentalix.view.tools.adjust;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fentalix.tool.ResourceUtil;

//音量调节和亮度调节的基类
public abstract class AdjustBar {
  private Context context;
  private View view;
  private ImageView smallIcon;
  private ImageView bigIcon;
  private SeekBar seekBar;

  public AdjustBar(Context context) {
    this.context = context;
    this.view = View.inflate(this.context, ResourceUtil.getLayoutId(this.context, "mobi_h_view_adjust"), null);
    this.smallIcon = ((ImageView)this.view.findViewById(ResourceUtil.getViewId(this.context, "tool_bar_image_small")));
    this.bigIcon = ((ImageView)this.view.findViewById(ResourceUtil.getViewId(this.context, "tool_bar_image_big")));
    this.seekBar = ((SeekBar)this.view.findViewById(ResourceUtil.getViewId(this.context, "tool_bar_seekbar")));
    // These calls run inside the super constructor, before subclass field initializers. So
    // subclass fields set here must have no initializer, or it would overwrite them with its own
    // value afterwards.
    createController(context);
    bindViews(context, this.smallIcon, this.bigIcon, this.seekBar);
    this.smallIcon.setOnClickListener(new DecreaseClickListener(this));
    this.bigIcon.setOnClickListener(new IncreaseClickListener(this));
    // Listeners are attached only after bindViews has set the starting progress, so that first
    // setProgress never reaches setLevel.
    this.seekBar.setOnSeekBarChangeListener(new SeekListener(this));
  }

  protected abstract void stepDown();

  protected abstract void setLevel(int level);

  protected abstract void createController(Context context);

  protected abstract void bindViews(Context context, ImageView smallIcon, ImageView bigIcon, SeekBar seekBar);

  protected abstract void stepUp();

  public final View getView()
  {
    return this.view;
  }
}
