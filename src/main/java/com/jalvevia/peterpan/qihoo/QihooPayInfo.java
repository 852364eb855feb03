/*
 * Holds one payment order as nine plain strings, with no defaults, checks or conversion. Every
 * field stays null until its setter runs, and a later setter simply overwrites the value. Amounts
 * and ids are kept as text, so any numeric meaning or format belongs to the code that fills and
 * reads the object.
 */
package com.jalvevia.peterpan.qihoo;

/***
 * 支付订单: getQihooPay 填写, getPayIntent 读取
 */
public class QihooPayInfo
{
	/**
	 * Nothing here parses this value, so a string such as "1000" passes through exactly as given.
	 */
	private String moneyAmount;
	private String exchangeRate;
	private String productName;
	private String productId;
	private String notifyUri;
	private String appName;
	private String appUserName;
	private String appUserId;
	private String privateKey;

	public String getMoneyAmount() { return moneyAmount; }
	public void setMoneyAmount(String moneyAmount) { this.moneyAmount = moneyAmount; }
	public void setExchangeRate(String exchangeRate) { this.exchangeRate = exchangeRate; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getNotifyUri() { return notifyUri; }
	public void setNotifyUri(String notifyUri) { this.notifyUri = notifyUri; }
	public String getAppName() { return appName; }
	public void setAppName(String appName) { this.appName = appName; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String appUserName) { this.appUserName = appUserName; }
	public String getAppUserId() { return appUserId; }
	public void setAppUserId(String appUserId) { this.appUserId = appUserId; }
	public void setPrivateKey(String privateKey) { this.privateKey = privateKey; }
}
