package com.bramerix.android.keyboard.addons;

import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.utils.AppSettings;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The add-ons of one kind that are at hand, and which of them are selected.
 */
public abstract class AddOnsFactory<T extends AddOn> {

    public abstract List<T> getAllAddOns();

    public abstract Collection<CharSequence> getSelectedIds();

    public abstract void selectAddOn(CharSequence id);

    /**
     * One add-on selected at a time, its id kept in the settings under {@code selectionKey};
     * while none (or one no longer at hand) is selected, the first add-on is the enabled one.
     */
    public abstract static class SingleAddOnsFactory<T extends AddOn> extends AddOnsFactory<T> {
        private final String selectionKey;

        protected SingleAddOnsFactory(String selectionKey) {
            this.selectionKey = selectionKey;
        }

        public T getEnabledAddOn() {
            String selectedId = AppSettings.getInstance().getString(selectionKey, null);
            List<T> addOns = getAllAddOns();
            for (T addOn : addOns) {
                if (addOn.id.equals(selectedId)) {
                    return addOn;
                }
            }
            return addOns.get(0);
        }

        @Override
        public Collection<CharSequence> getSelectedIds() {
            return Collections.<CharSequence>singleton(getEnabledAddOn().id);
        }

        @Override
        public void selectAddOn(CharSequence id) {
            AppSettings.getInstance().putString(selectionKey, id == null ? null : id.toString());
        }

        public void clearSelection() {
            selectAddOn(null);
        }
    }
}
