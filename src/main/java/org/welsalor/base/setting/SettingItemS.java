package org.welsalor.base.setting;

/**
 * Adds no state or behaviour to SettingBase; only its type differs.
 */
public class SettingItemS extends SettingBase
{
}
