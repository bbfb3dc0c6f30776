/*
 * Holds the tracks of one animated element in groups and starts, stops and steps them together.
 * Clamp tracks follow touch and repeat tracks run alongside them; start launches both only while
 * no active track runs, and enter starts the active tracks while stopping both. End tracks are
 * started by push, and per-state enter and exit tracks are switched by onEvent and exit. Each
 * update method steps one group against the shared Placement and reports whether any of its tracks
 * was still running.
 */
package com.fentalix.screensaver.view.saver.animation;

import com.fentalix.screensaver.view.saver.base.Placement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TrackManager
{
	/**
	 * Raw lists; the add methods keep each list to the track type its loops cast to.
	 */
	private ArrayList clamps = new ArrayList();
	private ArrayList repeats = new ArrayList();
	private ArrayList activeTracks = new ArrayList();
	private ArrayList endTracks = new ArrayList();
	private HashMap enterTracks = new HashMap();
	private HashMap exitTracks = new HashMap();
	/**
	 * Null until the first onEvent; while null, updateEnter and updateExit do nothing and return
	 * false.
	 */
	private String currentState = null;

	public TrackManager()
	{
	}

	public final void addActiveTrack(RepeatTrack track)
	{
		this.activeTracks.add(track);
	}

	public final void addClamp(ClampTrack track)
	{
		this.clamps.add(track);
	}

	public final void addEndTrack(RepeatTrack track)
	{
		this.endTracks.add(track);
	}

	public final void addEnterTrack(String state, RepeatTrack track)
	{
		ArrayList arrayList = (ArrayList)this.enterTracks.get(state);
		if (arrayList == null)
		{
			arrayList = new ArrayList();
			this.enterTracks.put(state, arrayList);
		}
		arrayList.add(track);
	}

	public final void addExitTrack(String state, RepeatTrack track)
	{
		ArrayList arrayList = (ArrayList)this.exitTracks.get(state);
		if (arrayList == null)
		{
			arrayList = new ArrayList();
			this.exitTracks.put(state, arrayList);
		}
		arrayList.add(track);
	}

	public final void addRepeat(RepeatTrack track)
	{
		this.repeats.add(track);
	}

	/**
	 * 应用约束
	 */
	public final boolean onTouch(int x, int y, Placement placement)
	{
		// x and y are raw screen coordinates; each ClampTrack converts them to design units
		// itself.
		boolean changed = false;
		Iterator iterator = this.clamps.iterator();
		while (iterator.hasNext())
		{
			// Every clamp is updated, with no early exit once one reports a change.
			if (((ClampTrack)iterator.next()).update(x, y, placement))
			{
				changed = true;
				continue;
			}
		}
		return changed;
	}

	public final void exit(Placement placement)
	{
		// Leaving a state stops its running enter tracks, which also resets their cycle and
		// restores swapped ends, then starts its exit tracks from the current placement.
		ArrayList arrayList = (ArrayList)this.enterTracks.get(this.currentState);
		if (arrayList != null)
		{
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext())
			{
				RepeatTrack track = (RepeatTrack)iterator.next();
				if (!track.isRunning())
				{
					continue;
				}
				track.stop();
			}
		}
		ArrayList nextList = (ArrayList)this.exitTracks.get(this.currentState);
		if (nextList != null)
		{
			Iterator iterator = nextList.iterator();
			while (iterator.hasNext())
			{
				((RepeatTrack)iterator.next()).start(placement);
			}
		}
	}
	
	public final void onEvent(String state, Placement placement)
	{
		// The exit tracks of the previous state are stopped before the state is replaced.
		ArrayList arrayList = (ArrayList)this.exitTracks.get(this.currentState);
		if (arrayList != null)
		{
			Iterator iterator = arrayList.iterator();
			while (iterator.hasNext())
			{
				RepeatTrack track = (RepeatTrack)iterator.next();
				if (!track.isRunning())
				{
					continue;
				}
				track.stop();
			}
		}
		// The state switches only after the old exit tracks stop, so the lookups before and after
		// this line use different keys.
		this.currentState = state;
		ArrayList nextList = (ArrayList)this.enterTracks.get(state);
		if (nextList != null)
		{
			Iterator iterator = nextList.iterator();
			while (iterator.hasNext())
			{
				((RepeatTrack)iterator.next()).start(placement);
			}
		}
	}
	
	public final boolean updateEvent(Placement placement)
	{
		boolean changed = false;
		Iterator iterator = this.activeTracks.iterator();
		while (iterator.hasNext())
		{
			if (((RepeatTrack)iterator.next()).step(placement))
			{
				changed = true;
				continue;
			}
		}
		return changed;
	}

	public final boolean update(Placement placement)
	{
		boolean changed = false;
		Iterator iterator = this.endTracks.iterator();
		while (iterator.hasNext())
		{
			if (((RepeatTrack)iterator.next()).step(placement))
			{
				changed = true;
				continue;
			}
		}
		return changed;
	}

	public final boolean updateEnter(Placement placement)
	{
		boolean changed = false;
		if (this.currentState != null)
		{
			ArrayList arrayList = (ArrayList)this.enterTracks.get(this.currentState);
			if (arrayList != null)
			{
				Iterator iterator = arrayList.iterator();
				while (iterator.hasNext())
				{
					if (((RepeatTrack)iterator.next()).step(placement))
					{
						changed = true;
						continue;
					}
				}
			}
		}
		return changed;
	}

	public final boolean updateExit(Placement placement)
	{
		boolean changed = false;
		if (this.currentState != null)
		{
			ArrayList arrayList = (ArrayList)this.exitTracks.get(this.currentState);
			if (arrayList != null)
			{
				Iterator iterator = arrayList.iterator();
				while (iterator.hasNext())
				{
					if (((RepeatTrack)iterator.next()).step(placement))
					{
						changed = true;
						continue;
					}
				}
			}
		}
		return changed;
	}

	public final boolean updateStart(Placement placement)
	{
		boolean changed = false;
		Iterator iterator = this.repeats.iterator();
		while (iterator.hasNext())
		{
			if (((RepeatTrack)iterator.next()).step(placement))
			{
				changed = true;
				continue;
			}
		}
		return changed;
	}

	public final void enter(Placement placement)
	{
		Iterator iterator = this.activeTracks.iterator();
		while (iterator.hasNext())
		{
			((RepeatTrack)iterator.next()).start(placement);
		}
		// Repeats and clamps are stopped so a following start can re-snapshot their base values,
		// since Track.start ignores tracks still running.
		iterator = this.repeats.iterator();
		while (iterator.hasNext())
		{
			((RepeatTrack)iterator.next()).stop();
		}
		iterator = this.clamps.iterator();
		while (iterator.hasNext())
		{
			((ClampTrack)iterator.next()).stop();
		}
	}

	/**
	 * 如果活动的track都不在运行，则开始运行重复和约束的track
	 */
	public final void start(Placement placement, int x, int y)
	{
		// Any running active track blocks the whole start, so touch-driven tracks cannot begin
		// while an active animation plays.
		Iterator iterator = this.activeTracks.iterator();
		while (iterator.hasNext())
		{
			if (!((RepeatTrack)iterator.next()).isRunning())
			{
				continue;
			}
			return;
		}
		iterator = this.repeats.iterator();
		while (iterator.hasNext())
		{
			((RepeatTrack)iterator.next()).start(placement);
		}
		iterator = this.clamps.iterator();
		while (iterator.hasNext())
		{
			((ClampTrack)iterator.next()).start(placement, x, y);
		}
	}

	public final void push(Placement placement)
	{
		// End tracks start from the current placement; ones already running keep their earlier
		// base.
		Iterator iterator = this.endTracks.iterator();
		while (iterator.hasNext())
		{
			((RepeatTrack)iterator.next()).start(placement);
		}
	}
}
