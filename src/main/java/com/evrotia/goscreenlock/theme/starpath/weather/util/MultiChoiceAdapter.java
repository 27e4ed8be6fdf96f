/*
 * Adapter for the multi-choice list in ThemedDialogBuilder. Each row takes its label from the
 * builder's items and its check mark from checkedStates at the same index, so checkedStates must
 * be at least as long as items.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;

final class MultiChoiceAdapter extends BaseAdapter {
    CustomDialog dialog;
    final ThemedDialogBuilder dialogBuilder;
    private LayoutInflater inflater;

    public MultiChoiceAdapter(
            ThemedDialogBuilder dialogBuilder1, CustomDialog dialog1) {
        super();
        dialogBuilder = dialogBuilder1;
        dialog = dialog1;
        inflater = dialog1.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return dialogBuilder.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Item and id carry no data; the click listener works from the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pisition, View convertView, ViewGroup parent) {
        // A recycled row is reused and rebound from checkedStates, so it shows the stored state
        // and never its previous checkbox state.
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(
                    R.layout.weather_dialog_multi_choice_item, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.multi_item_text);
        CheckBox checkBox = (CheckBox) view
                .findViewById(R.id.multi_item_checkbox);

        textView.setText(dialogBuilder.items[pisition]);
        checkBox.setChecked(dialogBuilder.checkedStates[pisition]);
        return view;
    }
}
