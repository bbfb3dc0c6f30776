package com.aliyun.map.location;

/**
 * Stand-in for the Aliyun location SDK's listener (com.aliyun.map.location.IAliLocationListener),
 * which no package registry serves.
 */
public interface IAliLocationListener {

	void onReceive(AliLocation location);
}
