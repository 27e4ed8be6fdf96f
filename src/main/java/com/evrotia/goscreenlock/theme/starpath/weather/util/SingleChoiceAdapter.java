/*
 * Adapter for the themed dialog's single-choice list. Labels come from the builder's items, and a
 * row's radio button is checked only when its position equals the builder's checkedItem.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;

final class SingleChoiceAdapter extends BaseAdapter {
    final ThemedDialogBuilder dialogBuilder;
    private LayoutInflater inflater;

    public SingleChoiceAdapter(
            ThemedDialogBuilder dialogBuilder1, CustomDialog dialog) {
        super();
        dialogBuilder = dialogBuilder1;
        inflater = dialog.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return dialogBuilder.items.length;
    }

    @Override
    public Object getItem(int position) {
        // Item and id carry no data; the click listener uses the position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pisition, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(
                    R.layout.weather_dialog_single_choice_item, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.single_item_text);
        RadioButton radioButton = (RadioButton) view
                .findViewById(R.id.single_item_ratiobutton);

        textView.setText(dialogBuilder.items[pisition]);

        // Both branches set the radio state because a recycled row may still be checked from
        // another position. For example, with checkedItem 2, the view reused for row 0 is cleared.
        if (pisition == dialogBuilder.checkedItem) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        return view;
    }
}
