/*
 * Runs a Track on its own step counter: each step feeds cycle to update and then advances it. When
 * the computed position passes limit in the direction of speed, adjust counts a bounce and
 * restarts from base with cycle back to 1. Once maxCycles bounces are used, it instead pins the
 * value to limit and stops. With direction -1, each bounce swaps base and limit and reverses
 * speed, so the motion ping-pongs; stop undoes any swap.
 */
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

    private void swapEnds()
    {
        int oldBase = super.getBase();
        super.setBase(limit);
        limit = oldBase;
        startDirection = !startDirection;
    }

    @Override
    public final int adjust(int position)
    {
        if (getSpeed() > 0.0F && position > limit || getSpeed() < 0.0F && position < limit)
        {
            // maxCycles starts at 0, so unless setMaxCycles is called the first overshoot stops
            // the track; -1 allows endless bounces.
            if (maxCycles == -1 || bounces < maxCycles)
            {
                bounces++;
                cycle = 1;
                if (direction == -1)
                {
                    swapEnds();
                    super.setSpeed(-getSpeed());
                }
                position = super.getBase();
            } else
            {
                position = limit;
                stop();
            }
        }
        return position;
    }

    @Override
    public final void stop()
    {
        super.stop();
        cycle = 1;
        bounces = 0;
        if (!startDirection)
        {
            swapEnds();
        }
    }

    public void start(Placement placement)
    {
        super.start(placement, cycle);
        // If the starting value already lies past limit, speed is reversed so the track heads
        // toward it; for example, base 100, limit 0 and speed 2 becomes speed -2.
        if (getSpeed() > 0.0F && getCurrent() > limit || getSpeed() < 0.0F && getCurrent() < limit)
        {
            super.setSpeed(-getSpeed());
        }
    }

    public boolean step(Placement placement)
    {
        if (update(cycle, placement))
        {
            cycle += increment;
            return true;
        } else
        {
            return false;
        }
    }

    public void setMaxCycles(int maxCycles)
    {
        this.maxCycles = maxCycles;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

	private int maxCycles;
}
