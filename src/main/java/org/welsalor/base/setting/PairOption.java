/*
 * A setting with two flags, fixed at construction and readable only through the getters.
 */
package org.welsalor.base.setting;

public class PairOption extends SettingBase
{
	private boolean first;
	private boolean second;
	
	public PairOption(boolean first, boolean second)
	{
		this.first = first;
		this.second = second;
	}

	public boolean getSecond()
	{
		return second;
	}

	public boolean getFirst()
	{
		return first;
	}
}
