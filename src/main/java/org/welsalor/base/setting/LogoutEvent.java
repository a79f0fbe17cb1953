/*
 * A SettingBase subtype with no members of its own; only its class sets it apart.
 */
package org.welsalor.base.setting;

public class LogoutEvent extends SettingBase
{
}
