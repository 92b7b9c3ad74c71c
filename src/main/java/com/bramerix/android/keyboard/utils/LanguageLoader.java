package com.bramerix.android.keyboard.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The keyboard-layout chooser of the language screen (a language's layouts, the chosen one checked)
 * and the types that a language's loaded state is handed on with.
 */
public final class LanguageLoader {

    /** A language's layouts and the one chosen; position is the language's row. */
    public static final class LayoutChoice {
        public final List<String> layouts;
        public final int position;
        public int selectedIndex;

        public LayoutChoice(List<String> layouts, int position) {
            this.layouts = layouts;
            this.position = position;
        }
    }

    public interface OnLayoutSelectedListener {
        void onLayoutSelected(int index);
    }

    /** One checked row per layout; a tap chooses it, tells the listener and closes the dialog. */
    public static final class LayoutListAdapter extends BaseAdapter {
        private final Context context;
        private final LayoutChoice choice;
        public AlertDialog dialog;
        public OnLayoutSelectedListener listener;

        public LayoutListAdapter(Context context, LayoutChoice choice) {
            this.context = context;
            this.choice = choice;
        }

        @Override
        public int getCount() {
            return choice.layouts.size();
        }

        @Override
        public Object getItem(int position) {
            return choice.layouts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                    : View.inflate(context, android.R.layout.simple_list_item_single_choice, null));
            row.setText(choice.layouts.get(position));
            row.setChecked(position == choice.selectedIndex);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choice.selectedIndex = position;
                    if (listener != null) {
                        listener.onLayoutSelected(position);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            return row;
        }
    }

    public interface LanguageLoadListener {
        void onLanguageLoaded(LanguageInfo info);
    }

    public static final class LanguageInfo {
        public int status;
        public String description;
    }
}
