// Stand-in for the Quick SDK's configuration store (outside code, not served); written from its
// callers in SdkParamChecker only. It holds the product code and key that Sdk.init accepted, the
// channel type and the goods-id mapping (none configured in this stand-in).
package com.dalvirix.utility;

public class AppConfig {
	/** This stand-in serves a single channel of its own, which has no sub-channel: type 0. */
	private static final int CHANNEL_TYPE_OWN = 0;

	private static AppConfig instance;

	private String productCode = "";
	private String productKey = "";

	private AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	/** Called by Sdk.init once the product code and key are accepted. */
	public void setProduct(String productCode, String productKey) {
		this.productCode = productCode;
		this.productKey = productKey;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductKey() {
		return productKey;
	}

	public int getChannelType() {
		return CHANNEL_TYPE_OWN;
	}

	/**
	 * The channel goods id (Base64) mapped to a cp goods id (Base64); this stand-in has no mapping
	 * configured, so always "".
	 */
	public String getConfigValue(String key) {
		return "";
	}
}
