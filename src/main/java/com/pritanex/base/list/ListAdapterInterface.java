package com.pritanex.base.list;

/**
 * 列表适配器的标记接口
 */
public interface ListAdapterInterface {
}
