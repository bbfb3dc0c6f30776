/*
 * Animates one integer field of a Placement from a starting snapshot. start copies the field
 * chosen by target into base and current and records the start time. Each update turns elapsed
 * time into an offset along the chosen curve, lets the subclass adjust base plus offset, and
 * writes the result back to the same field. Targets 0, 1, 2, 3, 4, 5 and 7 map to left, top,
 * width, height, alpha, frame and angle.
 */
package com.fentalix.screensaver.view.saver.animation;

import com.fentalix.screensaver.view.saver.base.Placement;

public abstract class Track
{
	/**
	 * 现在的像素值
	 */
	private int current;
	
	/**
	 * 本track的基准值
	 */
	private int base;
	private boolean running = false;
	private int startTime = 0;
	private int target;
	/**
	 * track的曲线类型
	 */
	private int curve;
	/**
	 * 该track的移动速度
	 */
	private float speed;

	public Track(int target, int curve, float speed)
	{
		this.target = target;
		this.curve = curve;
		this.speed = speed;
	}

	public abstract int adjust(int position);

	public void stop()
	{
		this.running = false;
	}

	protected final void setBase(int base)
	{
		this.base = base;
	}
	
	/**
	 * 设置speed
	 * @param speed
	 */
	public final void setSpeed(float speed)
	{
		this.speed = speed;
	}

	/**
	 * 启动,通过此方法来赋值该track的 base和current值
	 */
	public final void start(Placement placement, int startTime)
	{
		// A second start while running is ignored, so base is not re-snapshotted mid-animation.
		if (this.running)
		{
			return;
		}
		this.running = true;
		this.startTime = startTime;
		switch (this.target)
		{
		case 1:
			this.current = placement.top;
			this.base = this.current;
			return;
		case 2:
			this.current = placement.width;
			this.base = this.current;
			return;
		case 3:
			this.current = placement.height;
			this.base = this.current;
			return;
		case 4:
			this.current = placement.alpha;
			this.base = this.current;
			return;
		case 5:
			this.current = placement.frame;
			this.base = this.current;
			return;
		case 0:
			this.current = placement.left;
			this.base = this.current;
			return;
		case 7:
			this.current = placement.angle;
			this.base = this.current;
			return;
		// Other target codes mark the track running without reading any field.
		default:
			break;
		}
	}

	/**
	 * 根据经过的时间更新当前的值
	 */
	public final boolean update(int elapsedTime, Placement placement)
	{
		if (!this.running)
		{
			return false;
		}
		int value = 0;
		elapsedTime -= this.startTime;
		// Curve 1 is quadratic, t*t*speed/10 (t=10, speed 2 gives 20); curve 2 is speed*sqrt(100t)
		// (t=4, speed 3 gives 60); anything else is linear, t*speed, truncated to int.
		switch (this.curve)
		{
		case 1:
			value = (int)(elapsedTime * elapsedTime * this.speed / 10.0f);
			break;
		case 2:
			value = (int)(this.speed * Math.sqrt(elapsedTime * 100.0f));
			break;
		default:
			value = (int)(elapsedTime * this.speed);
			break;
		}
		value = this.adjust(value + this.base);
		switch (this.target)
		{
		case 1:
			placement.top = value;
			this.current = value;
			break;
		case 2:
			placement.width = value;
			this.current = value;
			break;
		case 3:
			placement.height = value;
			this.current = value;
			break;
		case 4:
			placement.alpha = value;
			this.current = value;
			break;
		case 5:
			placement.frame = value;
			this.current = value;
			break;
		case 0:
			placement.left = value;
			this.current = value;
			break;
		case 7:
			placement.angle = value;
			this.current = value;
		}
		return true;
	}

	public final boolean isRunning()
	{
		return this.running;
	}

	public final int getCurrent()
	{
		return this.current;
	}

	/**
	 * 获得speed
	 */
	public final float getSpeed()
	{
		return this.speed;
	}

	public final int getBase()
	{
		return this.base;
	}

}
