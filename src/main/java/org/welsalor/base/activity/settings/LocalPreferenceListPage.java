/*
 * Lists every stored preference as a key/value Entry sorted by key, and opens the preference edit
 * page either empty or for a tapped entry. loadItemsList feeds the list from loadPreferences;
 * onItemSingleClick reads selectedItem, which the superclass call sets, and passes the entry's
 * key, a type name and the value as text in the extras.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.picker.ListTemplate;

public class LocalPreferenceListPage extends BaseListActivity {
    public static class Entry<T> {
        public String key;
        public T value;
    }

    // Builds key/value entries of all stored preferences, sorted by key.
    private List loadPreferences() {
        // The key set is copied into an array so Arrays.sort can order it; for example stored keys
        // "b" and "a" give entries a then b.
        Set<String> sets = AppConfig.getInstance().getPrefs().getAll().keySet();
        int count = sets.size();
        String[] keys = new String[count];
        int index = 0;
        for (String str : sets) {
            keys[index++] = str;
        }
        List<Entry> res = new ArrayList<>();
        Arrays.sort(keys);
        for(int i = 0; i < count; i ++){
            String key = keys[i];
            Entry entry = new Entry();
            entry.key = key;
            // getAll() is called again for each key, so every value is read from a fresh map of
            // the stored preferences.
            entry.value = AppConfig.getInstance().getPrefs().getAll().get(key);
            res.add(entry);
        }
        return res;
    }

    public LocalPreferenceListPage(Activity activity) {
        super(activity);
    }

    @Override
    protected ListTemplate createListTemplate() {
        return new PreferenceItemTextAdapter(this);
    }

    @Override
    protected void openAddPage() {
        startActivity3(AppBase.getInstance().getPreferenceEditClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        clearPending();
    }

    @Override
    protected List loadItemsList() {
        return loadPreferences();
    }

    @Override
    protected void onItemSingleClick(ListView l, View v, int position, long id) {
        super.onItemSingleClick(l, v, position, id);
        // The cast holds because loadPreferences fills the list with Entry objects; selectedItem
        // must already be set by the superclass call above.
        final Entry e = (Entry) selectedItem;
        // A null value, or any type other than the five checked below, leaves both type and value
        // null in the extras.
        String type = null;
        String value = null;
        // For example a Boolean true gives type "bool" and value "true"; each branch uses
        // String.valueOf, so only the type name differs.
        if(e.value instanceof Boolean){
            type = "bool";
            value = String.valueOf(e.value);
        }else if(e.value instanceof Long){
            type = "long";
            value = String.valueOf(e.value);
        }else if(e.value instanceof Integer){
            type = "int";
            value = String.valueOf(e.value);
        }else if(e.value instanceof String){
            type = "string";
            value = String.valueOf(e.value);
        }else if(e.value instanceof Float){
            type = "float";
            value = String.valueOf(e.value);
        }
        Bundle extra = new Bundle();
        extra.putString("_name_", e.key);
        extra.putString("_type_", type);
        extra.putString("_value_", value);
        // Unlike openAddPage, which starts the edit page with no extras, this path always sends
        // these four extras, with _tag_ set to true.
        extra.putBoolean("_tag_", true);
        startActivityWithExtras(AppBase.getInstance().getPreferenceEditClass(), extra);
    }
}
