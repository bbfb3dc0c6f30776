/*
 * Volume version of the adjust row. A VolumeController holds the volume, and the seek bar's
 * maximum comes from that controller. Icon taps call lower or raise and then copy the reported
 * volume back into the bar. Moving the bar sets the volume directly.
 */
package com.fentalix.view.tools.adjust;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fentalix.controler.tools.VolumeController;
import com.fentalix.tool.ResourceUtil;

//声音调节
public final class VolumeBar extends AdjustBar {
  private VolumeController controller;
  /**
   * Assigned in bindViews while the super constructor runs, which is why it has no initializer.
   */
  private SeekBar seekBar;

  public VolumeBar(Context context) {
    super(context);
  }

  @Override
  protected final void stepDown() {
    this.controller.lower();
    this.seekBar.setProgress(this.controller.getVolume());
  }

  @Override
  protected final void setLevel(int level) {
    this.controller.setVolume(level);
  }

  @Override
  protected final void createController(Context context) {
    this.controller = new VolumeController(context);
  }

  @Override
  protected final void bindViews(Context context, ImageView smallIcon, ImageView bigIcon, SeekBar seekBar) {
    smallIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_tool_voice_small"));
    bigIcon.setBackgroundResource(ResourceUtil.getDrawableId(context, "image_tool_voice_big"));
    // The maximum is set before the progress so that the starting volume is placed within the
    // controller's own range.
    seekBar.setMax(this.controller.getMaxVolume());
    seekBar.setProgress(this.controller.getVolume());
    this.seekBar = seekBar;
  }

  @Override
  protected final void stepUp() {
    this.controller.raise();
    this.seekBar.setProgress(this.controller.getVolume());
  }
}
