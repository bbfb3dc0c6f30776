/*
 * Keeps the camera flash lit as a torch, holding one opened camera in a static field shared by
 * every instance. All three methods lock on the class, so opening, switching and releasing never
 * interleave. turnOn opens the camera only when none is held, and turnOff is the only place that
 * releases it and clears the field.
 */
package com.fentalix.controler.tools;

import android.hardware.Camera;

/**
 * 手电筒：用相机闪光灯常亮。相机由进程内所有实例共用
 */
public class FlashlightTool {
	private static Camera camera;

	public boolean isOn() {
		synchronized (FlashlightTool.class) {
			return camera != null
					&& Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
		}
	}

	public void turnOn() {
		synchronized (FlashlightTool.class) {
			if (camera == null) {
				try {
					// Camera.open throws when the camera is busy or absent. The trace is printed
					// and turnOn returns with the torch off.
					camera = Camera.open();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				if (camera == null) {
					return;
				}
			}
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
			// Torch mode is applied first and then preview is started; isOn reads the flash mode
			// back from the camera parameters.
			camera.startPreview();
		}
	}

	public void turnOff() {
		synchronized (FlashlightTool.class) {
			if (camera != null) {
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
	}
}
