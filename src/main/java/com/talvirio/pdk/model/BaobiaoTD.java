/*
 * Carries five report figures for one team as Strings: a member count, plus order and money
 * figures for the current and previous month. Each setter stores its value unchanged and each
 * getter returns it, with no parsing or checks, so unset fields read as null and any arithmetic
 * must parse the values first.
 */
package com.talvirio.pdk.model;

public class BaobiaoTD {

	private String member_count;
	private String current_month_order;
	private String current_month_money;
	private String last_month_order;
	private String last_month_money;
	public String getCurrent_month_money() {
		return current_month_money;
	}
	public void setCurrent_month_money(String current_month_money) {
		this.current_month_money = current_month_money;
	}
	public String getCurrent_month_order() {
		return current_month_order;
	}
	public void setCurrent_month_order(String current_month_order) {
		this.current_month_order = current_month_order;
	}
	public String getLast_month_money() {
		return last_month_money;
	}
	public void setLast_month_money(String last_month_money) {
		this.last_month_money = last_month_money;
	}
	public String getLast_month_order() {
		return last_month_order;
	}
	public void setLast_month_order(String last_month_order) {
		this.last_month_order = last_month_order;
	}
	public String getMember_count() {
		return member_count;
	}
	public void setMember_count(String member_count) {
		this.member_count = member_count;
	}
	
	
	
}
