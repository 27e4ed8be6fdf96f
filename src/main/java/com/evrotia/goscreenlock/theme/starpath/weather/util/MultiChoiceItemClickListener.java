/*
 * Toggles one row of the themed dialog's multi-choice list and reports the change to the builder's
 * multi-choice listener.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.evrotia.goscreenlock.theme.starpath.R;

final class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final CustomDialog dialog;
    final ThemedDialogBuilder dialogBuilder;

    MultiChoiceItemClickListener(
            ThemedDialogBuilder dialogBuilder1, CustomDialog dialog1) {
        super();
        dialogBuilder = dialogBuilder1;
        dialog = dialog1;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = (CheckBox) view
                .findViewById(R.id.multi_item_checkbox);
        // The new state is the inverse of what the row's checkbox shows. It is stored in
        // checkedStates first so the adapter redraws the row the same way, then set on the
        // checkbox and passed to multiChoiceListener, which is called with no null check.
        dialogBuilder.checkedStates[position] = !checkBox.isChecked();
        checkBox.setChecked(dialogBuilder.checkedStates[position]);
        dialogBuilder.multiChoiceListener.onClick(dialog, position, dialogBuilder.checkedStates[position]);
    }
}
