/*
 * Starts an update check on a new background thread that runs UpdateTask with this checker and the
 * given context.
 */
package com.fentalix.screensaver.controler.update;

import android.content.Context;

public final class UpdateChecker
{
  private UpdateListener listener = null;

  public final void checkForUpdate(Context context)
  {
    Thread thread = new Thread(new UpdateTask(this, context));
    thread.start();
  }
}
