package org.welsalor.base;

/**
 * Shared constants: the column lists the DAOs query (their order is the cursor index the DAOs
 * read), the schedule colour palette, and the debug menu choices.
 */
public class AdsConfig {
    public static final String[] CONFIG_COLUMNS = {"_id", "name", "type", "value"};
    public static final String[] ACTION_COLUMNS = {"type", "param", "module", "pid"};
    public static final String[] ALARM_COLUMNS = {"id", "startDateTime", "endDate", "endDateType", "repeatType",
            "repeatCount", "endCount", "endCountRemain", "summary", "weeks", "monthType", "lunar", "dayInterval"};
    public static final String[] BACKUP_COLUMNS = {"_id", "backupDate", "comment", "backupPath", "backupDir"};
    public static final String[] CATEGORY_COLUMNS = {"id", "name", "position", "module", "type", "pid"};
    public static final String[] TAG_COLUMNS = {"id", "name", "position", "hide"};
    public static final String[] TAG_ITEM_COLUMNS = {"tagId", "itemId", "module"};

    // ARGB palette; a stored colour index picks from it
    public static final int[] COLORS = {0xffe53935, 0xfffb8c00, 0xfffdd835, 0xff43a047, 0xff00acc1,
            0xff1e88e5, 0xff3949ab, 0xff8e24aa, 0xffd81b60, 0xff6d4c41, 0xff757575, 0xff212121};

    // Debug menu: server choices point at this machine
    public static final String[] SERVER_URLS = {"http://127.0.0.1:8080/MyBuddyServer", "http://localhost:8080/MyBuddyServer"};
    public static final String[] NEW_SERVER_URLS = {"http://127.0.0.1:9093", "http://localhost:9093"};
    public static final String[] forceKeys = {"all", "gdt", "admob", "empty"};
    public static final String[] ADS_FORCE_OPTIONS = {"all", "gdt", "admob", "empty"};
    public static final String[] DEBUG_TOAST_OPTIONS = {"modify", "sync", "http", "ads"};
}
