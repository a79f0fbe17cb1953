package org.welsalor.base.setting;

/**
 * Adds no state or behaviour to BaseOption; only its type differs.
 */
public class SettingItemX extends BaseOption
{
}
