/*
 * Forwards a click to the bar's stepDown; AdjustBar attaches it to the small icon.
 */
package com.fentalix.view.tools.adjust;

import android.view.View;

final class DecreaseClickListener
  implements View.OnClickListener
{
  private AdjustBar bar;

  DecreaseClickListener(AdjustBar bar)
  {
    this.bar = bar;
  }

  @Override
  public final void onClick(View view) {
    this.bar.stepDown();
  }
}
