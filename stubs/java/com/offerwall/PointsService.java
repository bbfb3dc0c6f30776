package com.offerwall;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the points (offer-wall) service behind com.fentalix.da.wrapper.PointManager, a
 * service that is not rebuilt here. It answers unpaid: the balance is 0, its offer wall has no
 * offers to earn points with, and spending more than the balance is refused. Only a test's own
 * call to awardPoints gives it points; no key, setting or date does. Answers come later on the
 * main thread, as a networked service's would.
 */
public final class PointsService {

	/** An answer of the service. */
	public interface Listener {
		/** the balance after the call */
		void onPoints(int points);

		/** spending refused */
		void onRefused(int points);
	}

	private static PointsService instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int points = 0;
	private boolean testMode = false;

	private PointsService() {
	}

	public static synchronized PointsService getInstance(Context context) {
		if (instance == null) {
			instance = new PointsService();
		}
		return instance;
	}

	/** Asks for the balance. */
	public void queryPoints(final Listener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onPoints(points);
			}
		});
	}

	/** Spends amount points; refused unless 0 < amount <= balance. */
	public void spendPoints(final int amount, final Listener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (amount > 0 && amount <= points) {
					points -= amount;
					listener.onPoints(points);
				} else {
					listener.onRefused(points);
				}
			}
		});
	}

	/** Opens the offer wall; there are no offers, so it answers the balance unchanged. */
	public void showOffers(Activity activity, Listener listener) {
		queryPoints(listener);
	}

	/** true once a test's own call has given points: the balance is not earned. */
	public boolean isTestMode() {
		return testMode;
	}

	/** For tests only: gives points. */
	public void awardPoints(int amount) {
		points += amount;
		testMode = true;
	}
}
