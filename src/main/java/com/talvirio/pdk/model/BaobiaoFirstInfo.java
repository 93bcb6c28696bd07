/*
 * Holds one snapshot of report figures as plain String fields: money and order counts per period
 * (today, yesterday, this month, last month, and two and three months back) for several groups,
 * plus team member counts. The class does no computation. Each setter stores its value and the
 * matching getter returns it unchanged, so the code that fills the object decides the format.
 * Fields start as null and stay null until set, so a reader cannot tell an unset figure from one
 * set to null. No call order is needed, and the object keeps no state beyond its fields.
 */
package com.talvirio.pdk.model;

/**
 * Mutable with only the implicit no-argument constructor, so an instance starts empty and is
 * filled one field at a time through setters. No equals, hashCode or toString is defined, so two
 * instances holding identical values compare unequal and print in the default Object form.
 */
public class BaobiaoFirstInfo {

	/**
	 * Every figure here is a String, including counts and sums. Nothing parses or checks it, so
	 * "12.50", "0", "" or non-numeric text are all kept as given, and any sum or comparison must
	 * parse the values first.
	 */
	private String act_today_money;          //今天权益收益
	private String act_yesterday_money;      //昨天权益收益
	/**
	 * The unprefixed fields form the base group. The tb_, jd_ and zy_ prefixed fields repeat the
	 * same period and money/order pattern, and an act_ segment marks a second money series within
	 * a group.
	 */
	private String current_month_money;      //本月收益
	private String last_month_money;         //上月收益
	
	private String zy_today_money;			// 今天赏金收益
	private String zy_yesterday_money;		// 昨天赏金收益
	private String zy_current_month_money;	// 本月赏金收益
	private String zy_last_month_money;		// 上月赏金收益
	
	/**
	 * Order counts are text as well, so comparing them as Strings orders them by characters: "10"
	 * sorts before "9". Convert with Integer.parseInt or similar before ranking or adding them.
	 */
	private String zy_today_order;			// 今天赏金订单量
	private String zy_yesterday_order;		// 昨天赏金订单量
	private String zy_current_month_order;	// 本月赏金订单量
	private String zy_last_month_order;		// 上月赏金订单量
	
	private String zy_act_today_money;			// 今天赏金权益收益
	private String zy_act_yesterday_money;		// 昨天赏金权益收益
	private String zy_act_current_month_money;	// 本月赏金权益收益
	private String zy_act_last_month_money;		// 上月赏金权益收益
	
	/**
	 * The setter stores whatever string it is given. Values other than the two listed, an empty
	 * string or null are all kept as they are, so code reading this field meets them unchanged.
	 */
	private String rights_type; // 1为主号， 2为子号
	private String act_last_month_money; // 已结算权益收益 上月权益
	
	private String tb_current_month_money;		// 本月淘宝预估收益
	/**
	 * The tb_ fields are spread over several blocks instead of sitting together. When adding or
	 * renaming a tb_ figure, check the whole field list and the matching getter and setter pair.
	 */
	private String tb_last_month_money; 		// 上月相关收益
	
	private String act_current_month_money;		// 本月权益预估收益
	private String tb_last_month_order;			// 上月相关订单数
	
	private String today_order;			// 今日拼多多预估订单量
	private String today_money;			// 今日拼多多预估收益
	
	private String last_month_order;		// 上月拼多多订单数
	private String tb_act_current_month_money;	// 本月淘宝权益预估收益
	
	private String tb_yesterday_order;		// 昨日淘宝订单量
	/**
	 * The member-count fields (all_num, son_num, grandson_num, team_all_num, yunyingshang_num,
	 * yunyingshang_team_num and the *_add fields) are independent Strings. Nothing here derives
	 * one from another, so for example team_all_num is not computed from son_num and grandson_num
	 * and may disagree with them.
	 */
	private String all_num;					// 总人数
	private String son_num;					// 直推人数
	private String current_month_order;		// 本月大盘订单量
	private String yunyingshang_num;		// 运营商直推人数
	
	private String team_all_num;			// 团队总人数
	private String current_month_add;		// 本月新增人数
	private String tb_act_yesterday_money;	// 昨日淘宝权益预估收益
	private String tb_act_today_money;		// 今日淘宝权益预估收益
	
	private String yesterday_add;			// 昨日新增人数
	private String tb_today_order;			// 今日淘宝订单量
	
	private String tb_act_last_month_money;	// 上月淘宝权益预估收益
	private String tb_today_money;			// 今日淘宝预估收益
	
	private String tb_current_month_order;	// 淘宝当月订单
	private String yesterday_order;			// 昨天拼多多订单量
	private String tb_yesterday_money;		// 昨天淘宝预估收益
	
	private String grandson_num;			// 孙子级人数
	private String today_add;               // 今日新增人数
	
	private String yesterday_money;			// 昨天拼多多预估收益

	
	/**
	 * This block extends groups back past last month. Its accessors are declared first in the
	 * class, ahead of those for the earlier fields, so find an accessor by name, not by position.
	 */
	private String last_last_month_order;		// 预估订单量
	/**
	 * The getter and setter keep this ast_ spelling exactly (getAst_last_last_month_order), so any
	 * code that reads or fills this value by name must use that same spelling.
	 */
	private String ast_last_last_month_order;		// 结算订单量
	private String last_last_month_money;		// 预估收益
	private String last_last_last_month_money;		// 3个月预估收益
	private String tb_last_last_month_money;		// 淘宝 2个月预估收益
	private String tb_last_last_last_month_money;		// 淘宝 3个月预估收益
	private String tb_last_last_month_order;		// 淘宝 2个月 订单量
	private String tb_last_last_last_month_order;		// 淘宝 3个月 订单量
	private String tb_act_last_last_month_money;		// 淘宝 权益2个月 预估收益
	private String tb_act_last_last_last_month_money;		// 淘宝 权益3个月 预估收益
	private String zy_last_last_month_order;		// 赏金2个月预估订单量
	private String zy_last_last_last_month_order;		// 赏金3个月预估订单量
	private String zy_last_last_month_money;		// 赏金2个月预估收益
	private String zy_last_last_last_month_money;		// 赏金 3个月预估收益
	private String zy_act_last_last_month_money;		// 赏金 权益2个月 预估收益
	private String zy_act_last_last_last_month_money;		// 赏金 权益3个月 预估收益
	private String act_last_last_month_money;	// 权益 2个月已结算
	private String act_last_last_last_month_money; // 权益3个月 已结算权益收益
	private String last_last_last_month_order;		// 3个月 预估订单量
	
	/**
	 * The jd_ group has twelve fields: four money, four order and four act_ money, each for today,
	 * yesterday, this month and last month. It has no fields for earlier months, unlike the base,
	 * tb_ and zy_ groups.
	 */
	private String jd_today_money;			// 今天京东预估收益
	private String jd_yesterday_money;		// 昨天京东预估收益
	private String jd_current_month_money;	// 本月京东预估收益
	private String jd_last_month_money;		// 上月京东预估收益
	private String jd_today_order;			// 今天京东预估订单量
	private String jd_yesterday_order;		// 昨天京东预估订单量
	private String jd_current_month_order;	// 本月京东预估订单量
	private String jd_last_month_order;		// 上月京东预估订单量
	private String jd_act_today_money;		// 今天京东权益预估
	private String jd_act_yesterday_money;  // 昨天京东权益预估
	private String jd_act_current_month_money; // 本月京东权益预估
	private String jd_act_last_month_money;		// 上月京东权益预估
	
		
    /**
     * Declared last among the fields, but its accessors sit in the middle of the method list. Like
     * every other field it reads as null until setYunyingshang_team_num is called.
     */
    private String yunyingshang_team_num;	// 运营商团队人数(运营商下所有平台，只算绑定成功的，包含绑定返利，绑定赏金)

	
	
	/**
	 * Each getter returns the stored reference and each setter overwrites it with no check, so
	 * setting null clears a value and the last call wins. Accessor names are the field names with
	 * the first letter upper-cased after get or set, so anything resolving properties by that
	 * naming sees names identical to the fields.
	 */
	public String getLast_last_month_order() {
		return last_last_month_order;
	}
	/**
	 * Setters return void, so calls cannot be chained; fill each field with its own statement.
	 */
	public void setLast_last_month_order(String last_last_month_order) {
		this.last_last_month_order = last_last_month_order;
	}
	public String getAst_last_last_month_order() {
		return ast_last_last_month_order;
	}
	public void setAst_last_last_month_order(String ast_last_last_month_order) {
		this.ast_last_last_month_order = ast_last_last_month_order;
	}
	public String getLast_last_month_money() {
		return last_last_month_money;
	}
	public void setLast_last_month_money(String last_last_month_money) {
		this.last_last_month_money = last_last_month_money;
	}
	public String getLast_last_last_month_money() {
		return last_last_last_month_money;
	}
	public void setLast_last_last_month_money(String last_last_last_month_money) {
		this.last_last_last_month_money = last_last_last_month_money;
	}
	public String getTb_last_last_month_money() {
		return tb_last_last_month_money;
	}
	public void setTb_last_last_month_money(String tb_last_last_month_money) {
		this.tb_last_last_month_money = tb_last_last_month_money;
	}
	public String getTb_last_last_last_month_money() {
		return tb_last_last_last_month_money;
	}
	public void setTb_last_last_last_month_money(String tb_last_last_last_month_money) {
		this.tb_last_last_last_month_money = tb_last_last_last_month_money;
	}
	public String getTb_last_last_month_order() {
		return tb_last_last_month_order;
	}
	public void setTb_last_last_month_order(String tb_last_last_month_order) {
		this.tb_last_last_month_order = tb_last_last_month_order;
	}
	public String getTb_last_last_last_month_order() {
		return tb_last_last_last_month_order;
	}
	public void setTb_last_last_last_month_order(String tb_last_last_last_month_order) {
		this.tb_last_last_last_month_order = tb_last_last_last_month_order;
	}
	public String getTb_act_last_last_month_money() {
		return tb_act_last_last_month_money;
	}
	public void setTb_act_last_last_month_money(String tb_act_last_last_month_money) {
		this.tb_act_last_last_month_money = tb_act_last_last_month_money;
	}
	public String getTb_act_last_last_last_month_money() {
		return tb_act_last_last_last_month_money;
	}
	public void setTb_act_last_last_last_month_money(String tb_act_last_last_last_month_money) {
		this.tb_act_last_last_last_month_money = tb_act_last_last_last_month_money;
	}
	public String getZy_last_last_month_order() {
		return zy_last_last_month_order;
	}
	public void setZy_last_last_month_order(String zy_last_last_month_order) {
		this.zy_last_last_month_order = zy_last_last_month_order;
	}
	public String getZy_last_last_last_month_order() {
		return zy_last_last_last_month_order;
	}
	public void setZy_last_last_last_month_order(String zy_last_last_last_month_order) {
		this.zy_last_last_last_month_order = zy_last_last_last_month_order;
	}
	public String getZy_last_last_month_money() {
		return zy_last_last_month_money;
	}
	public void setZy_last_last_month_money(String zy_last_last_month_money) {
		this.zy_last_last_month_money = zy_last_last_month_money;
	}
	public String getZy_last_last_last_month_money() {
		return zy_last_last_last_month_money;
	}
	public void setZy_last_last_last_month_money(String zy_last_last_last_month_money) {
		this.zy_last_last_last_month_money = zy_last_last_last_month_money;
	}
	public String getZy_act_last_last_month_money() {
		return zy_act_last_last_month_money;
	}
	public void setZy_act_last_last_month_money(String zy_act_last_last_month_money) {
		this.zy_act_last_last_month_money = zy_act_last_last_month_money;
	}
	public String getZy_act_last_last_last_month_money() {
		return zy_act_last_last_last_month_money;
	}
	public void setZy_act_last_last_last_month_money(String zy_act_last_last_last_month_money) {
		this.zy_act_last_last_last_month_money = zy_act_last_last_last_month_money;
	}
	public String getAct_last_last_month_money() {
		return act_last_last_month_money;
	}
	public void setAct_last_last_month_money(String act_last_last_month_money) {
		this.act_last_last_month_money = act_last_last_month_money;
	}
	public String getAct_last_last_last_month_money() {
		return act_last_last_last_month_money;
	}
	public void setAct_last_last_last_month_money(String act_last_last_last_month_money) {
		this.act_last_last_last_month_money = act_last_last_last_month_money;
	}
	public String getLast_last_last_month_order() {
		return last_last_last_month_order;
	}
	public void setLast_last_last_month_order(String last_last_last_month_order) {
		this.last_last_last_month_order = last_last_last_month_order;
	}
	/**
	 * The jd_ accessors begin here and run as pairs in field order: four money, four order, then
	 * four act_ money, from today through last month.
	 */
	public String getJd_today_money() {
		return jd_today_money;
	}
	public void setJd_today_money(String jd_today_money) {
		this.jd_today_money = jd_today_money;
	}
	public String getJd_yesterday_money() {
		return jd_yesterday_money;
	}
	public void setJd_yesterday_money(String jd_yesterday_money) {
		this.jd_yesterday_money = jd_yesterday_money;
	}
	public String getJd_current_month_money() {
		return jd_current_month_money;
	}
	public void setJd_current_month_money(String jd_current_month_money) {
		this.jd_current_month_money = jd_current_month_money;
	}
	public String getJd_last_month_money() {
		return jd_last_month_money;
	}
	public void setJd_last_month_money(String jd_last_month_money) {
		this.jd_last_month_money = jd_last_month_money;
	}
	public String getJd_today_order() {
		return jd_today_order;
	}
	public void setJd_today_order(String jd_today_order) {
		this.jd_today_order = jd_today_order;
	}
	public String getJd_yesterday_order() {
		return jd_yesterday_order;
	}
	public void setJd_yesterday_order(String jd_yesterday_order) {
		this.jd_yesterday_order = jd_yesterday_order;
	}
	public String getJd_current_month_order() {
		return jd_current_month_order;
	}
	public void setJd_current_month_order(String jd_current_month_order) {
		this.jd_current_month_order = jd_current_month_order;
	}
	public String getJd_last_month_order() {
		return jd_last_month_order;
	}
	public void setJd_last_month_order(String jd_last_month_order) {
		this.jd_last_month_order = jd_last_month_order;
	}
	public String getJd_act_today_money() {
		return jd_act_today_money;
	}
	public void setJd_act_today_money(String jd_act_today_money) {
		this.jd_act_today_money = jd_act_today_money;
	}
	public String getJd_act_yesterday_money() {
		return jd_act_yesterday_money;
	}
	public void setJd_act_yesterday_money(String jd_act_yesterday_money) {
		this.jd_act_yesterday_money = jd_act_yesterday_money;
	}
	public String getJd_act_current_month_money() {
		return jd_act_current_month_money;
	}
	public void setJd_act_current_month_money(String jd_act_current_month_money) {
		this.jd_act_current_month_money = jd_act_current_month_money;
	}
	public String getJd_act_last_month_money() {
		return jd_act_last_month_money;
	}
	public void setJd_act_last_month_money(String jd_act_last_month_money) {
		this.jd_act_last_month_money = jd_act_last_month_money;
	}
	/**
	 * From here the accessors cover the fields declared at the top of the class, but no longer in
	 * declaration order. For example, getZy_today_money comes well before getRights_type, while
	 * getAct_today_money appears much later.
	 */
	public String getZy_today_money() {
		return zy_today_money;
	}
	public void setZy_today_money(String zy_today_money) {
		this.zy_today_money = zy_today_money;
	}
	public String getZy_yesterday_money() {
		return zy_yesterday_money;
	}
	public void setZy_yesterday_money(String zy_yesterday_money) {
		this.zy_yesterday_money = zy_yesterday_money;
	}
	public String getZy_current_month_money() {
		return zy_current_month_money;
	}
	public void setZy_current_month_money(String zy_current_month_money) {
		this.zy_current_month_money = zy_current_month_money;
	}
	public String getZy_last_month_money() {
		return zy_last_month_money;
	}
	public void setZy_last_month_money(String zy_last_month_money) {
		this.zy_last_month_money = zy_last_month_money;
	}
	public String getZy_today_order() {
		return zy_today_order;
	}
	public void setZy_today_order(String zy_today_order) {
		this.zy_today_order = zy_today_order;
	}
	public String getZy_yesterday_order() {
		return zy_yesterday_order;
	}
	public void setZy_yesterday_order(String zy_yesterday_order) {
		this.zy_yesterday_order = zy_yesterday_order;
	}
	public String getZy_current_month_order() {
		return zy_current_month_order;
	}
	public void setZy_current_month_order(String zy_current_month_order) {
		this.zy_current_month_order = zy_current_month_order;
	}
	public String getZy_last_month_order() {
		return zy_last_month_order;
	}
	public void setZy_last_month_order(String zy_last_month_order) {
		this.zy_last_month_order = zy_last_month_order;
	}
	public String getZy_act_today_money() {
		return zy_act_today_money;
	}
	public void setZy_act_today_money(String zy_act_today_money) {
		this.zy_act_today_money = zy_act_today_money;
	}
	public String getZy_act_yesterday_money() {
		return zy_act_yesterday_money;
	}
	public void setZy_act_yesterday_money(String zy_act_yesterday_money) {
		this.zy_act_yesterday_money = zy_act_yesterday_money;
	}
	public String getZy_act_current_month_money() {
		return zy_act_current_month_money;
	}
	public void setZy_act_current_month_money(String zy_act_current_month_money) {
		this.zy_act_current_month_money = zy_act_current_month_money;
	}
	public String getZy_act_last_month_money() {
		return zy_act_last_month_money;
	}
	public void setZy_act_last_month_money(String zy_act_last_month_money) {
		this.zy_act_last_month_money = zy_act_last_month_money;
	}
	/**
	 * Returns the stored text as is. To test the type, compare strings, for example
	 * "1".equals(getRights_type()), which also returns false without throwing when the field is
	 * null.
	 */
	public String getRights_type() {
		return rights_type;
	}
	public void setRights_type(String rights_type) {
		this.rights_type = rights_type;
	}
	public String getAct_last_month_money() {
		return act_last_month_money;
	}
	public void setAct_last_month_money(String act_last_month_money) {
		this.act_last_month_money = act_last_month_money;
	}
	public String getTb_last_month_money() {
		return tb_last_month_money;
	}
	public void setTb_last_month_money(String tb_last_month_money) {
		this.tb_last_month_money = tb_last_month_money;
	}
	public String getAct_current_month_money() {
		return act_current_month_money;
	}
	public void setAct_current_month_money(String act_current_month_money) {
		this.act_current_month_money = act_current_month_money;
	}
	public String getTb_last_month_order() {
		return tb_last_month_order;
	}
	public void setTb_last_month_order(String tb_last_month_order) {
		this.tb_last_month_order = tb_last_month_order;
	}
	public String getToday_order() {
		return today_order;
	}
	public void setToday_order(String today_order) {
		this.today_order = today_order;
	}
	public String getToday_money() {
		return today_money;
	}
	public void setToday_money(String today_money) {
		this.today_money = today_money;
	}
	public String getLast_month_order() {
		return last_month_order;
	}
	public void setLast_month_order(String last_month_order) {
		this.last_month_order = last_month_order;
	}
	public String getTb_act_current_month_money() {
		return tb_act_current_month_money;
	}
	public void setTb_act_current_month_money(String tb_act_current_month_money) {
		this.tb_act_current_month_money = tb_act_current_month_money;
	}
	public String getTb_yesterday_order() {
		return tb_yesterday_order;
	}
	public void setTb_yesterday_order(String tb_yesterday_order) {
		this.tb_yesterday_order = tb_yesterday_order;
	}
	public String getTb_current_month_money() {
		return tb_current_month_money;
	}
	public void setTb_current_month_money(String tb_current_month_money) {
		this.tb_current_month_money = tb_current_month_money;
	}
	/**
	 * Counts come back as the exact text they were set with. Adding son_num "3" and grandson_num
	 * "4" with + gives "34"; after Integer.parseInt on each it gives 7.
	 */
	public String getAll_num() {
		return all_num;
	}
	public void setAll_num(String all_num) {
		this.all_num = all_num;
	}
	public String getSon_num() {
		return son_num;
	}
	public void setSon_num(String son_num) {
		this.son_num = son_num;
	}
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
	public String getYunyingshang_num() {
		return yunyingshang_num;
	}
	public void setYunyingshang_num(String yunyingshang_num) {
		this.yunyingshang_num = yunyingshang_num;
	}
	public String getTeam_all_num() {
		return team_all_num;
	}
	public void setTeam_all_num(String team_all_num) {
		this.team_all_num = team_all_num;
	}
	public String getCurrent_month_add() {
		return current_month_add;
	}
	public void setCurrent_month_add(String current_month_add) {
		this.current_month_add = current_month_add;
	}
	public String getTb_act_yesterday_money() {
		return tb_act_yesterday_money;
	}
	public void setTb_act_yesterday_money(String tb_act_yesterday_money) {
		this.tb_act_yesterday_money = tb_act_yesterday_money;
	}
	public String getTb_act_today_money() {
		return tb_act_today_money;
	}
	public void setTb_act_today_money(String tb_act_today_money) {
		this.tb_act_today_money = tb_act_today_money;
	}
	public String getYesterday_add() {
		return yesterday_add;
	}
	public void setYesterday_add(String yesterday_add) {
		this.yesterday_add = yesterday_add;
	}
	public String getAct_today_money() {
		return act_today_money;
	}
	public void setAct_today_money(String act_today_money) {
		this.act_today_money = act_today_money;
	}
	public String getTb_today_order() {
		return tb_today_order;
	}
	public void setTb_today_order(String tb_today_order) {
		this.tb_today_order = tb_today_order;
	}
	public String getAct_yesterday_money() {
		return act_yesterday_money;
	}
	public void setAct_yesterday_money(String act_yesterday_money) {
		this.act_yesterday_money = act_yesterday_money;
	}
	public String getYunyingshang_team_num() {
		return yunyingshang_team_num;
	}
	public void setYunyingshang_team_num(String yunyingshang_team_num) {
		this.yunyingshang_team_num = yunyingshang_team_num;
	}
	public String getTb_act_last_month_money() {
		return tb_act_last_month_money;
	}
	public void setTb_act_last_month_money(String tb_act_last_month_money) {
		this.tb_act_last_month_money = tb_act_last_month_money;
	}
	public String getTb_today_money() {
		return tb_today_money;
	}
	public void setTb_today_money(String tb_today_money) {
		this.tb_today_money = tb_today_money;
	}
	/**
	 * tb_current_month_order and tb_current_month_money are the tb_ group's count and money for
	 * this month. Nothing here requires both to be set, so either may be null while the other
	 * holds a value.
	 */
	public String getTb_current_month_order() {
		return tb_current_month_order;
	}
	public void setTb_current_month_order(String tb_current_month_order) {
		this.tb_current_month_order = tb_current_month_order;
	}
	public String getYesterday_order() {
		return yesterday_order;
	}
	public void setYesterday_order(String yesterday_order) {
		this.yesterday_order = yesterday_order;
	}
	public String getLast_month_money() {
		return last_month_money;
	}
	public void setLast_month_money(String last_month_money) {
		this.last_month_money = last_month_money;
	}
	public String getTb_yesterday_money() {
		return tb_yesterday_money;
	}
	public void setTb_yesterday_money(String tb_yesterday_money) {
		this.tb_yesterday_money = tb_yesterday_money;
	}
	public String getGrandson_num() {
		return grandson_num;
	}
	public void setGrandson_num(String grandson_num) {
		this.grandson_num = grandson_num;
	}
	public String getToday_add() {
		return today_add;
	}
	public void setToday_add(String today_add) {
		this.today_add = today_add;
	}
		
	/**
	 * The base group's daily money fields are today_money and yesterday_money, while its monthly
	 * ones are current_month_money and last_month_money. No single name prefix finds every
	 * base-group field, so search for each name in full.
	 */
	public String getYesterday_money() {
		return yesterday_money;
	}
	public void setYesterday_money(String yesterday_money) {
		this.yesterday_money = yesterday_money;
	}


	

}
