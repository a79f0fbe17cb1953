package org.welsalor.base.setting;

import org.welsalor.base.event.AccountAddedEvent;

/**
 * Posted after login or register; subscribers receive it as AccountAddedEvent.
 */
public class SettingItemV extends AccountAddedEvent
{
}
