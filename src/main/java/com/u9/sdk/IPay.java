/*
 * The pay plugin's single entry, taking the parsed order parameters.
 */
package com.u9.sdk;

/**
 * Pay plugin, type 2 in sdk_config.json.
 */
public interface IPay {
	public void pay(PayParams pp);
}
