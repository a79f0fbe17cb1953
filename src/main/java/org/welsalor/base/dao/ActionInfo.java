package org.welsalor.base.dao;

/** One t_action row: the action of type with param bound to item pid of module. */
public class ActionInfo {
	public long pid;
	public int module;
	public String param;
	public int type;
}
