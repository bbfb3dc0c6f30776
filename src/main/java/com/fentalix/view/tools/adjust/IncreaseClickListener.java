/*
 * Forwards a click to the bar's stepUp; AdjustBar attaches it to the big icon.
 */
package com.fentalix.view.tools.adjust;

import android.view.View;

final class IncreaseClickListener
  implements View.OnClickListener
{
  private AdjustBar bar;

  IncreaseClickListener(AdjustBar bar)
  {
    this.bar = bar;
  }

  @Override
  public final void onClick(View view) {
    this.bar.stepUp();
  }
}
