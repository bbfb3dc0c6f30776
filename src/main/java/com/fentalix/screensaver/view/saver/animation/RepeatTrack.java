package com.fentalix.screensaver.view.saver.animation;

import com.fentalix.screensaver.view.saver.base.Placement;

public final class RepeatTrack
    extends Track
{

    private int cycle;
    private int direction;
    private int bounces;
    private int limit;
    private int increment;
    private boolean startDirection;

    public RepeatTrack(int target, int limit, float speed, int curve)
    {
        super(target, curve, speed);
        cycle = 1;
        direction = 1;
        bounces = 0;
        increment = 1;
        startDirection = true;
        this.limit = limit;
    }

    /**
     * Exchanges base and limit so the track runs back the other way; startDirection records which
     * end is the start.
     */
    private void swapEnds()
    {
        int i = super.getBase();
        super.setBase(limit);
        limit = i;
        startDirection = !startDirection;
    }

    @Override
    public final int adjust(int i)
    {
        // Passing the limit in the direction of the speed ends one cycle.
        if (getSpeed() > 0.0F && i > limit || getSpeed() < 0.0F && i < limit)
        {
            // maxCycles -1 repeats forever; otherwise the track stops at the limit after that many
            // bounces.
            if (maxCycles == -1 || bounces < maxCycles)
            {
                bounces++;
                cycle = 1;
                // Direction -1 reverses the speed and the ends to go back and forth; other values
                // jump back to the base.
                if (direction == -1)
                {
                    swapEnds();
                    super.setSpeed(-getSpeed());
                }
                i = super.getBase();
            } else
            {
                i = limit;
                stop();
            }
        }
        return i;
    }

    @Override
    public final void stop()
    {
        super.stop();
        cycle = 1;
        bounces = 0;
        // Puts the ends back in the original order so the next start runs from the first end
        // again.
        if (!startDirection)
        {
            swapEnds();
        }
    }

    public void start(Placement ctx)
    {
        super.start(ctx, cycle);
        // Reverses the speed if the current value is already past the limit, so the track moves
        // toward it.
        if (getSpeed() > 0.0F && getCurrent() > limit || getSpeed() < 0.0F && getCurrent() < limit)
        {
            super.setSpeed(-getSpeed());
        }
    }

    public boolean step(Placement ctx)
    {
        if (update(cycle, ctx))
        {
            // Cycle is the time counter: each successful step adds increment (1).
            cycle += increment;
            return true;
        } else
        {
            return false;
        }
    }

    public void setMaxCycles(int i)
    {
        maxCycles = i;
    }

    public void setDirection(int i)
    {
        direction = i;
    }

	private int maxCycles;
}
