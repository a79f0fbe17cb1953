package org.welsalor.base.setting;

import org.welsalor.base.event.BaseEvent;

/**
 * Base of the setting events posted on the EventBus.
 */
public class SettingBase extends BaseEvent
{
}
