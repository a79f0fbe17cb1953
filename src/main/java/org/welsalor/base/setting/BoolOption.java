/*
 * A setting with one on/off flag, set at construction and changeable later.
 */
package org.welsalor.base.setting;

public class BoolOption extends SettingBase
{
	public boolean enabled;
	
	public BoolOption(boolean enabled)
	{
		this.enabled = enabled;
	}
}
