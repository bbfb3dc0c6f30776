/*
 * Reads modules.xml through its own openStream, turns its tags into modules and passes each draw,
 * size, listener, event, action, stop, command and sensor call on to them in list order.
 * loadModules must run before registerSensors, because it sets the design size on ScreenScaler and
 * the accelerometer flag. A down press goes to the topmost module under it, which then gets the
 * moves and the up. Accelerometer readings reach each module, and a sudden rise in x fires a
 * shake_x action. recycle releases every module and forgets the sensor handles.
 */
package com.fentalix.view.tools.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Xml;
import android.view.MotionEvent;

import com.fentalix.screensaver.view.content.adapter.XmlAttrReader;
import com.fentalix.controler.tools.extend.FileUtils;
import com.fentalix.view.tools.anim.factory.ModuleFactory;
import com.fentalix.view.tools.anim.modules.AnimModule;
import com.fentalix.view.tools.anim.modules.ModuleListener;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

//解析 modules.xml 并管理其中的动画组件
public abstract class AnimationView extends ScreenScaler implements SensorEventListener, ResourceLoader {
	/**
	 * List order is drawing order, so later modules appear on top; handleTouch searches it from
	 * last to first.
	 */
	protected ArrayList<AnimModule> modules;
	private String configName;
	private Sensor sensor;
	private SensorManager sensorManager;
	/**
	 * Most recent x accelerations; onSensorChanged trims it so it never holds more than three
	 * between calls.
	 */
	private ArrayList<Float> shakeHistory;
	private boolean accelerometerEnabled;
	/**
	 * Module that took the last down press. It receives the moves and the up, then is cleared.
	 */
	private AnimModule pressedModule;

	public AnimationView(Context context) {
		super(context);
		this.modules = new ArrayList();
		this.configName = "";
		this.shakeHistory = new ArrayList();
	}

	/**
	 * Each module is released before the list is cleared. The sensor fields are then nulled, so
	 * the next registerSensors or unregisterSensors looks them up again.
	 */
	public final void recycle() {
		for (int i = 0;; i++) {
			if (i >= this.modules.size()) {
				this.modules.clear();
				this.sensor = null;
				this.sensorManager = null;
				return;
			}
			this.modules.get(i).release();
		}
	}

	public final void setSize(int width, int height) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).setSize(width, height);
		}
	}

	
	/**
	 * Does nothing unless the "sub" tag set acc_support to 1, so loadModules must run first.
	 */
	public final void registerSensors(Context context) {
		if (this.accelerometerEnabled) {
			if (this.sensorManager == null) {
				this.sensorManager = (SensorManager) context
						.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
				this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			}
			this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * Each module is updated just before it draws, so it draws this frame's state.
	 */
	public final void drawModules(Canvas canvas) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).update();
			this.modules.get(i).draw(canvas);
		}
	}

	public final void setListener(ModuleListener listener) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).setListener(listener);
		}
	}

	public final void dispatchEvent(String name, int arg1,
			int arg2) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).onEvent(name, arg1,
					arg2);
		}
	}

	// 对组件点击做相应的动作
	public final boolean handleTouch(MotionEvent event) {
		int x;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = (int) event.getX();
			int y = (int) event.getY();
			// Searching from the end gives the topmost module first. A module whose action is the
			// string "null" lets the press fall through to the modules beneath it.
			for (int k = -1 + this.modules.size();; k--) {
				if (k < 0)
					return false;
				AnimModule module = this.modules.get(k);
				if ((module.contains(x, y))
						&& (!"null".equals(module.getAction()))) {
					this.pressedModule = module;
					this.pressedModule.onTouchDown(x, y);
					return true;
				}
			}
		}
		// An up always ends the press. A click is performed only if the up lands inside the
		// pressed module: a press on a module released outside it still gets onTouchUp but no
		// performClick.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			x = (int) event.getX();
			int y = (int) event.getY();
			if (this.pressedModule != null) {
				this.pressedModule.onTouchUp(x, y);
				if (this.pressedModule.contains(x, y))
					this.pressedModule.performClick();
				this.pressedModule = null;
				return true;
			}
			this.pressedModule = null;
			return false;
		}
		// Moves are consumed only while some module holds the press; otherwise false is returned.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (this.pressedModule != null) {
				x = (int) event.getX();
				int y = (int) event.getY();
				this.pressedModule.onTouchMove(x, y);
				return true;
			}
		}
		return false;
	}

	public final String getConfigName() {
		return this.configName;
	}

	/**
	 * Looks up the manager when it is missing, as registerSensors does, so this also works after
	 * recycle; unregisterListener removes this listener from all sensors.
	 */
	public final void unregisterSensors(Context context) {
		if (this.accelerometerEnabled) {
			if (this.sensorManager == null) {
				this.sensorManager = (SensorManager) context
						.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
				this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			}
			this.sensorManager.unregisterListener(this);
		}
	}

	/**
	 * The "sub" tag sets the design size
	 * and the accelerometer flag. Every other start tag goes to the factory, and a null result is
	 * skipped. A parse error is printed and the modules read so far are kept.
	 */
	public void loadModules(String configName) {
		this.configName = configName;
		InputStream stream = openStream("modules.xml", "");
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "utf-8");

			for (int eventType = parser.getEventType();; eventType = parser
					.next()) {
				if (eventType == XmlPullParser.END_DOCUMENT) {
					stream.close();
					return;
				}
				if (eventType == XmlPullParser.START_TAG) {
					// Every start tag other than sub becomes a module candidate; ModuleFactory
					// gets the parser positioned on that tag.
					if (!"sub".equals(parser.getName())) {
						AnimModule module = ModuleFactory.createModule(this, this,
								parser);
						if (module != null)
							this.modules.add(module);
						continue;
					}
					int width = XmlAttrReader
							.readInt(parser, "standard_width", true, 0);
					int height = XmlAttrReader
							.readInt(parser, "standard_height", true, 0);
					setDesignSize(width, height);
					// The accelerometer is enabled only when acc_support reads exactly 1; any
					// other value turns it off.
					this.accelerometerEnabled = (1 == XmlAttrReader.readInt(
							parser, "acc_support", false, 0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed also when parsing fails.
			FileUtils.closeQuietly(stream);
		}
		return;
	}

	public final void dispatchFinish(String name, int arg1,
			int arg2) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).onFinish(name, 0, 0);
		}
	}

	public final void dispatchAction(String action) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).onAction(action);
		}
	}

	public final void dispatchStop(String name) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).onStop(name);
		}
	}

	public final void dispatchCommand(String command) {
		for (int i = 0;; i++) {
			if (i >= this.modules.size())
				return;
			this.modules.get(i).onCommand(command);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		boolean shaken = false;
		// Only the first two axes are used, and only x feeds the shake check.
		float x = event.values[0];
		float y = event.values[1];
		for (int i = 0; i < this.modules.size(); i++) {
			this.modules.get(i).onAccelerometer(x, y);
		}
		// 保存最近几次 x 轴加速度, 突然增大即视为摇动
		ArrayList<Float> history = this.shakeHistory;
		history.add(Float.valueOf(x));
		// At four readings the oldest is dropped, leaving three. A shake is a rise of at least 5
		// in the last step after a rise under 5 in the step before. For example, 0, 1, 7 shakes
		// (rises 1 then 6), while 0, 6, 12 does not, because the earlier rise is already 6.
		if (history.size() == 4) {
			history.remove(0);
			if (history.get(2) - history.get(1) >= 5.0F && history.get(1) - history.get(0) < 5.0F) {
				shaken = true;
			}
		} else if (history.size() == 3) {
			if (history.get(2) - history.get(1) >= 5.0F && history.get(1) - history.get(0) < 5.0F) {
				shaken = true;
			}
		} else if (history.size() == 2
				&& history.get(1) - history.get(0) >= 5.0F) {
			shaken = true;
		}
		if (shaken) {
			dispatchAction("shake_x");
		}
	}
}
