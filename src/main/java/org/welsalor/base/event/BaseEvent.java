package org.welsalor.base.event;

/**
 * EventBus payload. Subscribers filter with the fields (see SlidingMenuActivity.shouldHandleEvent):
 * pageType and mode apply when above 0, the flags when true.
 */
public class BaseEvent {
    public int pageType;
    public int mode;
    public boolean resumedOnly;
    public boolean excludeTab;
    public boolean mainOnly;
    public boolean activeOnly;

    public BaseEvent build() {
        return this;
    }

    public BaseEvent withId(int mode) {
        this.mode = mode;
        return this;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
