/*
 * Lists the three login types, each holding a lowercase string that toString returns and
 * getLoginType maps back to the constant.
 */
package com.pritanex.account.login;

/**
 * 登录类型
 * 
 * QQ weichat 服务器
 * 
 * 登录类型 
 */
public enum CLLoginType {
	QQ("qq"),
	SERVER("server"),
	WEICHAT("weichat")
	;
	
	/**
	 * An unknown string returns null, and a null argument throws.
	 */
	public static CLLoginType getLoginType(String type) {
		if (type.equals("qq")) {
			return CLLoginType.QQ;
		} else if (type.equals("server")) {
			return CLLoginType.SERVER;
		}else if (type.equals("weichat")) {
			return WEICHAT;
	    }
		return null; 
	}
	
    private String type = ""; 
    
    CLLoginType(String value) {
    	this.type = value;
	}
    
    @Override 
    public String toString() { 
        return type; 
    }
}
