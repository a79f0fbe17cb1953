/*
 * An option with an int value and a label; checked starts false, and setChecked returns this for
 * chaining.
 */
package org.welsalor.base.setting;

public class TextOption extends SettingBase
{
	public int value;
	public String label;
	public boolean checked;
	
	public TextOption(int value, String label)
	{
		this.value = value;
		this.label = label;
	}
	
	public TextOption setChecked(boolean checked){
		this.checked = checked;
		return this;
	}
}
