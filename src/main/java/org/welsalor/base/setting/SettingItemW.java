package org.welsalor.base.setting;

import org.welsalor.base.event.AccountRemovedEvent;

/**
 * Posted after logout; subscribers receive it as AccountRemovedEvent.
 */
public class SettingItemW extends AccountRemovedEvent
{
}
