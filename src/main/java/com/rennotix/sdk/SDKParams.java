/*
 * Holds string key/value configuration and converts values to typed wrappers on request. The typed
 * getters go through getString, so a missing key gives null rather than an exception.
 */
package com.rennotix.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SDKParams {
	
	private Map<String, String> configs = new HashMap<String, String>();
	
	public SDKParams() {
	}
	
	/**
	 * Each entry of the map is copied via put; a null map leaves this instance empty.
	 */
	public SDKParams(Map<String, String> map) {
		this();
		if (map == null) {
			return;
		}
		for (String key : map.keySet()) {
			put(key, map.get(key));
		}
	}
	
	public boolean contains(String key) {
		return this.configs.containsKey(key);
	}
	
	/**
	 * Null is returned for a missing key or a stored null value. Any text other than a
	 * case-insensitive "true" yields false, while the numeric getters throw NumberFormatException
	 * on unparsable text.
	 */
	public Boolean getBoolean(String key) {
		String value = getString(key);
		return value == null ? null : Boolean.parseBoolean(value);
	}
	
	public Byte getByte(String key) {
		String value = getString(key);
		return value == null ? null : Byte.parseByte(value);
	}
	
	public Double getDouble(String key) {
		String value = getString(key);
		return value == null ? null : Double.parseDouble(value);
	}
	
	public Float getFloat(String key) {
		String value = getString(key);
		return value == null ? null : Float.parseFloat(value);
	}
	
	public Integer getInt(String key) {
		String value = getString(key);
		return value == null ? null : Integer.parseInt(value);
	}

	/**
	 * 查询特定开头类型的key列表
	 * @param startWith
	 * @return
	 */
	public  List<String> getLikeKeys(String startWith){
		// An empty prefix matches every key, and the list order follows HashMap iteration, which
		// is unspecified.
		Set<String> strings = this.configs.keySet();
		List<String> list = new ArrayList<String>();
		for (String string : strings){
			if (string.startsWith(startWith)) {
				list.add(string);
			}
		}
		return list;
	}
	
	public Long getLong(String key) {
		String value = getString(key);
		return value == null ? null : Long.parseLong(value);
	}
	
	public Short getShort(String key) {
		String value = getString(key);
		return value == null ? null : Short.parseShort(value);
	}
	
	public String getString(String key) {
		return this.configs.containsKey(key) ? this.configs.get(key) : null;
	}
	
	public void put(String key, String value) {
		// An existing key's value is replaced; null values are allowed and read back as null.
		this.configs.put(key, value);
	}
	
	@Override
	public String toString() {
		// Builds one key=value line per entry, each ending in a newline, in HashMap iteration
		// order.
		StringBuilder sb = new StringBuilder();
		for (String key : this.configs.keySet()) {
			sb.append(key).append("=").append(this.configs.get(key)).append("\n");
		}
		return sb.toString();
	}
}
