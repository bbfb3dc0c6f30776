/*
 * Passes every progress change to the bar's setLevel, whether it comes from a touch or from
 * setProgress, since fromUser is ignored. The tracking start and stop callbacks do nothing.
 */
package com.fentalix.view.tools.adjust;

import android.widget.SeekBar;

final class SeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  private AdjustBar bar;

  SeekListener(AdjustBar bar)
  {
    this.bar = bar;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    this.bar.setLevel(progress);
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
