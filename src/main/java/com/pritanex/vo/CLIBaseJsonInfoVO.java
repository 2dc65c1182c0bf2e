package com.pritanex.vo;

/**
 * 用于封装项目用到的各业务模块对象属性
 *
 */
public interface CLIBaseJsonInfoVO 
{
}
