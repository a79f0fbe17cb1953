/*
 * List template for LocalPreferenceListPage entries: the top-left cell shows the entry key as a
 * title and the top-right cell shows value.toString(), so an entry with a null value would throw
 * NullPointerException there.
 */
package org.welsalor.base.activity.settings;

import org.welsalor.base.picker.ListTemplate;
import org.welsalor.base.other.ListItem;

class PreferenceItemTextAdapter extends ListTemplate {
    final LocalPreferenceListPage owner;

    PreferenceItemTextAdapter(LocalPreferenceListPage owner) {
        this.owner = owner;
    }

    @Override
    public ListItem getTopLeft(Object source) {
        LocalPreferenceListPage.Entry pn = (LocalPreferenceListPage.Entry) source;
        return ListItem.createTitle(pn.key);
    }

    @Override
    public ListItem getTopRight(Object source) {
        LocalPreferenceListPage.Entry pn = (LocalPreferenceListPage.Entry) source;
        return ListItem.createTitle(pn.value.toString());
    }
}
