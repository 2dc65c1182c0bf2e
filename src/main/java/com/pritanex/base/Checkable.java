/*
 * Declares two state queries: whether something can be cancelled and whether it is loaded.
 */
package com.pritanex.base;

public interface Checkable
{
	public boolean isCancelable();
	boolean isLoaded();
}
