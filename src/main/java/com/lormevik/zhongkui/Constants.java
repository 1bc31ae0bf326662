/*
 * Shared numeric codes for the JSON messages exchanged with Lua, plus the platform name reported
 * to it. Each code is read per direction, so a value such as 10 means a login request from Lua and
 * a login result sent back.
 */
package com.lormevik.zhongkui;

public class Constants {

	public static final String PLATFORM_NAME = "BLCK";
	public static final String LOGIN_PLATFORM = "BLCK";
	public static final String PAYMENT_PLATFORM = "BLCK";

	/**
	 * Lua 回调传过来的JSON参数中的code值 和手机平台 交互
	 */
	public static final int INIT_LUA = 1;// 初始化lua，向lua回调平台名称
	/**
	 * Shares its value with LOGIN_FINISH_CODE: the bridge uses this one when dispatching and the
	 * other when answering.
	 */
	public static final int LOGIN_CODE = 10;// 到lua版调用登录操作
	public static final int LOGIN_FINISH_CODE = 10;// 调用回调函数登录完成操作
	/**
	 * Value 20 also serves as BUY_FINISH, the payment result sent back to Lua.
	 */
	public static final int BUY_CODE = 20;// 调用支付
	public static final int SKU_DETAIL = 21;// 返回商品详情
	public static final int BUY_SKU_DETAIL = 21;// 查询商品详情并支付
	public static final int BUY_FINISH = 20;// 调用回调函数支付完成操作
	public static final int ADSSHOW_CODE = 30;// 显示广告
	public static final int ADS_READY = 30;// 准备好可以显示广告了
	public static final int ADS_INIT_CODE = 31;// 初始化广告平台
	public static final int ADS_START = 31;// 开始播放广告
	public static final int ADS_FINISH = 32;// 广告播放结束

	/**
	 * 数据分析事件
	 */
	public static final int ANA_ACCOUNT = 401;// 设置账户ID
	public static final int ANA_ACCOUNT_TYPE = 402;//设置账户类型
	public static final int ANA_ACCOUNT_NAME = 403;//设置账户显示名称
	public static final int ANA_LEVEL = 404;// 设置游戏中用户等级
	public static final int ANA_GENDER = 405;// 设置游戏中账户性别
	public static final int ANA_AGE = 406;// 设置游戏中账户年龄
	public static final int ANA_SERVER = 407;// 设置服务器名称
	public static final int ANA_MISSION_START = 408;// 数据分析中任务开始
	public static final int ANA_MISSION_WIN = 409;// 任务完成
	public static final int ANA_MISSION_FAILED = 410;// 任务失败
	public static final int ANA_CHARGE_START = 411;// 充值请求（交易开始）
	public static final int ANA_CHARGE_SUCCESS = 412;// 充值成功（交易结束）
	public static final int ANA_EVENT = 413;// 自定义事件
}
