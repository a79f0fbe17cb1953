/*
 * Supplies the row layout for the contact picker: each item is an AppBase.NamePair shown with its
 * display name on top and its phone number beneath, and rows are checkable. Item ids come from the
 * number text, so a picked entry can be matched to an earlier pick by id.
 */
package org.welsalor.base.activity.misc;

import org.welsalor.base.AppBase;
import org.welsalor.base.other.ListItem;
import org.welsalor.base.picker.ListTemplate;

class ContactPickerHelper extends ListTemplate {
    final ContactPickerPage page;

    ContactPickerHelper(ContactPickerPage page) {
        this.page = page;
    }

    @Override
    public ListItem getTopLeft(Object item) {
        AppBase.NamePair c = (AppBase.NamePair) item;
        return new ListItem(c.displayName);
    }

    @Override
    public long getItemId(Object item) {
        AppBase.NamePair c = (AppBase.NamePair) item;
        // Strips '+', '-' and spaces before parsing. For example, "+1 555-0100" becomes
        // "15550100", giving id 15550100. Any other character, or an empty result, makes parsing
        // fail, so the id stays -1 and all such numbers share id -1.
        String id = c.columnName.replaceAll("\\+", "");
        id = id.replaceAll("\\-","");
        id = id.replaceAll(" ", "");
        long result = -1;
        try {
            result = Long.valueOf(id);
        } catch (NumberFormatException e) {
            // not a plain number, keep -1
        }
        return result;
    }

    @Override
    public ListItem getCenterLeft(Object item) {
        AppBase.NamePair c = (AppBase.NamePair) item;
        return new ListItem(c.columnName);
    }

    @Override
    public boolean isCheckable() {
        return true;
    }
}
