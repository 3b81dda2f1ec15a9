/*
 * Stand-in for the EWan SuperPlatform SDK (a sign-in and billing service), which no registry here
 * serves. Only the members that EWanSDK calls.
 */
package cn.ewan.supersdk.open;

public class PayInfo {
	private float price;
	private String serverId;
	private String productName;
	private int productNumber;
	private String cutsomInfo;

	public void setPrice(float price) {
		this.price = price;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNumber(int productNumber) {
		this.productNumber = productNumber;
	}

	public int getProductNumber() {
		return productNumber;
	}

	public void setCutsomInfo(String cutsomInfo) {
		this.cutsomInfo = cutsomInfo;
	}

	public String getCutsomInfo() {
		return cutsomInfo;
	}
}
