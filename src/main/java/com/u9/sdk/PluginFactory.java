/*
 * Creates SDK plugin objects by reflection from the asset file sdk_config.json. init reads the
 * file's plugins array into a map from type number to class name and keeps the whole file for
 * getSDKConfigData. initPlugin then builds the class for a type through its constructor that takes
 * an Activity.
 */
package com.u9.sdk;

import android.app.Activity;
import android.util.Log;

import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKTools;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginFactory {
	private static PluginFactory _instance;

	private JSONObject sdkConfData;

	/**
	 * Filled once by loadComponentInfo; a type listed twice keeps the later class name.
	 */
	private HashMap<Integer, String> supportedComponents = new HashMap<Integer, String>();

	private PluginFactory()
	{
	}

	public static PluginFactory getInstance()
	{
		if(null==_instance)
		{
			_instance=new PluginFactory();
		}
		return _instance;
	}

	public void init(Activity context)
	{
		loadComponentInfo();
	}

	public SDKConfigData getSDKConfigData(){
		return new SDKConfigData(this.sdkConfData);
	}

	private boolean isSupportComponent(int type)
	{
		return supportedComponents.containsKey(type);
	}

	private String getComponentName(int type)
	{
		return supportedComponents.get(type);
	}

	private void loadComponentInfo() {
		// Uses U9SDK's stored context, not init's argument, so that context has to be set before
		// init.
		String configStr = SDKTools.getAssetConfigs(U9SDK.getInstance()
				.getContext(), "sdk_config.json");
		try {
			this.sdkConfData = new JSONObject(configStr);
			JSONArray ja = this.sdkConfData.getJSONArray("plugins");
			for (int i = 0; i < ja.length(); i++) {
				this.supportedComponents
						.put(ja.getJSONObject(i).getInt("type"),
								ja.getJSONObject(i).getString("clazz_name"));
			}
		} catch (Exception e) {
			// A parse error stops the loop but keeps the entries read so far; sdkConfData stays
			// set if only the plugins part failed.
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for an unknown type, or when loading or constructing the class throws.
	 */
	public Object initPlugin(int type)
	{
		Object o = null;
		if(!isSupportComponent(type))
		{
			Log.e("U9SDK", "The config of the U9Sdk is not support plugin type:"+ type);
		}
		else
		{
			String className = getComponentName(type);
			try
			{
				Class<?> pluginClass = Class.forName(className);
				Constructor<?> pluginConstructor = pluginClass.getDeclaredConstructor(Activity.class);
				o = pluginConstructor.newInstance(U9SDK.getInstance().getContext());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		return o;
	}
}
