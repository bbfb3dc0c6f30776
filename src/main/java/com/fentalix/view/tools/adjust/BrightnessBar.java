/*
 * Brightness version of the adjust row, with a seek bar fixed to 0 to 10. A BrightnessController
 * holds the level. Icon taps move it by one and copy the level read back from the controller into
 * the bar, and dragging the bar writes the level directly.
 */
package com.fentalix.view.tools.adjust;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fentalix.controler.tools.BrightnessController;
import com.fentalix.tool.ResourceUtil;

//亮度调节
public final class BrightnessBar extends AdjustBar {
  /**
   * Kept from bindViews so stepUp and stepDown can move the bar. It has no initializer because
   * bindViews runs during the super constructor.
   */
  private SeekBar seekBar;
  private BrightnessController controller;

  /**
   * The base constructor calls createController and bindViews, so the controller and seekBar are
   * set before this body runs.
   */
  public BrightnessBar(Context context) {
    super(context);
  }

  @Override
  protected final void stepDown() {
    // The bar is set from getLevel after the write, not from the requested value. For example,
    // from level 3 it asks for 2 and shows whatever the controller then reports. If the progress
    // changes, SeekListener passes that same level to setLevel again.
    this.controller.setLevel(-1 + this.controller.getLevel());
    this.seekBar.setProgress(this.controller.getLevel());
  }

  @Override
  protected final void setLevel(int level) {
    this.controller.setLevel(level);
  }

  @Override
  protected final void createController(Context context) {
    this.controller = new BrightnessController(context);
  }

  @Override
  protected final void bindViews(Context context, ImageView smallIcon, ImageView bigIcon, SeekBar seekBar) {
    smallIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_tool_light_small"));
    bigIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_tool_light_big"));
    // Fixed range 0 to 10. SeekBar keeps progress inside it, so setLevel only receives values in
    // that range.
    seekBar.setMax(10);
    seekBar.setProgress(this.controller.getLevel());
    this.seekBar = seekBar;
  }

  @Override
  protected final void stepUp() {
    this.controller.setLevel(1 + this.controller.getLevel());
    this.seekBar.setProgress(this.controller.getLevel());
  }
}
