/*
 * A plain id, name and code record; CityDatabase's comparator orders it by name.
 */
package com.pritanex.database;

public class NamedItem
{
	public int id = 0;
	public String name = "";
	public String code = "";
}
