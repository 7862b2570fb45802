/*
 * Wraps a private message and status plus one withdrawal-account record. The record stores a bank
 * card's number, bank and holder name, two other payment accounts, an id and timestamps, all as
 * strings.
 */
package com.raldazo.yishibang.bean;

import java.io.Serializable;

public class WithdrawAccount implements Serializable{
	private String msg;
	private String status;

	public WithdrawAccountBean withdrawaccount;

	/**
	 * Static nested, so an instance holds no reference to an outer WithdrawAccount and can be
	 * serialized on its own.
	 */
	public static class WithdrawAccountBean implements Serializable{
		public String addTime;
		public String alipayAccount;
		public String alipayName;
		public String bankAccountName;
		public String bankCardNo;
		public String bankName;
		public String id;
		public String updateTime;
		public String wechatNickname;
		public String wechatOpenID;
		public String wechatUnionID;
	}
}
