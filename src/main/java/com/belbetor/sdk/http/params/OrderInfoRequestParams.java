/*
 * Collects the order-creation fields as JSON strings through the base put; each JSON key is
 * written exactly as its setter's suffix, such as "product_id".
 */
package com.belbetor.sdk.http.params;

/**
 * Order creation request: service "order.create". money is the price in fen.
 */
public class OrderInfoRequestParams extends RequestDataParams {

	/**
	 * Text in fen, so a 6.00 yuan order goes out as "600", not "6.00".
	 */
	public void setMoney(String money) {
		put("money", money);
	}

	public void setProduct_desc(String product_desc) {
		put("product_desc", product_desc);
	}

	public void setProduct_id(String product_id) {
		put("product_id", product_id);
	}

	public void setProduct_name(String product_name) {
		put("product_name", product_name);
	}

	public void setRole_id(String role_id) {
		put("role_id", role_id);
	}

	public void setRole_name(String role_name) {
		put("role_name", role_name);
	}

	public void setSdkid(String sdkid) {
		put("sdkid", sdkid);
	}

	public void setServer_id(String server_id) {
		put("server_id", server_id);
	}

	public void setServer_name(String server_name) {
		put("server_name", server_name);
	}

	public void setUser_id(String user_id) {
		put("user_id", user_id);
	}

	/**
	 * The service name is what tells the server this request creates an order, whatever fields
	 * were set.
	 */
	@Override
	public String getServiceSrting() {
		return "order.create";
	}
}
