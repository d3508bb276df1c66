/*
 * Read-only record of one product from a product query, delivered in the list given to
 * onProductQueryResult; price is kept as text next to its currency.
 */
package com.belbetor.sdk;

/**
 * One product of a product query.
 */
public class BelbeTorProductQueryResult {

	private String productName;
	private String productID;
	private String price;
	private String currency;

	public String getProductName() {
		return productName;
	}

	public String getProductID() {
		return productID;
	}

	public String getPrice() {
		return price;
	}

	public String getCurrency() {
		return currency;
	}
}
