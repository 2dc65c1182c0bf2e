package com.pritanex.network;

/**
 * 当前使用的服务器地址，由网址配置列表(CardTypeUtil.loadServerConfig)填写
 */
public class NetworkConfig {

	public static String socketServer = "";	// 聊天Socket服务器 host:port
	public static String phpRoot = "";		// PHP接口根地址
	public static String webPageRoot = "";	// H5静态页面根地址
	public static String webRoot = "";		// Java接口根地址
	public static String imgRoot = "";		// 图片根地址
	public static String matchPath = "";
	public static String uploadPath = "";	// 上传地址
	public static String ossUploadPath = "";	// OSS上传地址
}
