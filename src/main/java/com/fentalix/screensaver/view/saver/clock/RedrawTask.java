/*
 * Redraw step for an AnalogClock; when seconds are shown it reposts itself every 100 ms.
 */
package com.fentalix.screensaver.view.saver.clock;

final class RedrawTask implements Runnable {
    private AnalogClock owner;

    RedrawTask(AnalogClock clock) {
        this.owner = clock;
    }

    @Override
    public final void run() {
        owner.postInvalidate();
        if (owner.showSeconds) {
            owner.handler.postDelayed(owner.tickTask, 100);
        }
    }
}
