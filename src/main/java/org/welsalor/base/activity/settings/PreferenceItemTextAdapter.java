package org.welsalor.base.activity.settings;

import org.welsalor.base.picker.ListTemplate;
import org.welsalor.base.other.ListItem;

class PreferenceItemTextAdapter extends ListTemplate {
    final PreferenceListActivity2 owner;

    PreferenceItemTextAdapter(PreferenceListActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public ListItem getTopLeft(Object source) {
        PreferenceListActivity2.Entry pn = (PreferenceListActivity2.Entry) source;
        return ListItem.createTitle(pn.key);
    }

    @Override
    public ListItem getTopRight(Object source) {
        PreferenceListActivity2.Entry pn = (PreferenceListActivity2.Entry) source;
        return ListItem.createTitle(pn.value.toString());
    }
}
