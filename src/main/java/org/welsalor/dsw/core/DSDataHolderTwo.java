/*
 * Another SettingBase subclass that declares no members of its own.
 */
package org.welsalor.dsw.core;

import org.welsalor.base.setting.SettingBase;

public class DSDataHolderTwo extends SettingBase {

}
