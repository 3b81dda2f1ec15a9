/*
 * Push plugin contract: push and cancel each take a JSON string.
 */
package com.u9.sdk;

/**
 * Push plugin, type 3 in sdk_config.json.
 */
public interface IPush {
	public void push(String jsonStr);

	public void cancel(String jsonStr);
}
