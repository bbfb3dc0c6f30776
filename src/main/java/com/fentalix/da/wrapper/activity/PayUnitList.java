/*
 * Collects point-unit names and reports only the first one added; later additions never change the
 * result.
 */
package com.fentalix.da.wrapper.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分单位, 读自payingparams.xml的pay_point_unit; 没有时为"积分"
 */
public class PayUnitList {
	private List<String> units = new ArrayList<String>();

	public void addPayPointUnit(String unit) {
		units.add(unit);
	}

	public String getPayPointUnit() {
		return units.isEmpty() ? "积分" : units.get(0);
	}
}
