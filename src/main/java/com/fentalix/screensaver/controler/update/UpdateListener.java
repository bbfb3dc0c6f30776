/*
 * An empty interface that declares no methods.
 */
package com.fentalix.screensaver.controler.update;

public interface UpdateListener {
}
