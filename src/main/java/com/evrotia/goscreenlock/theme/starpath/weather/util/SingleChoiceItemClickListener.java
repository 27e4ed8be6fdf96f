/*
 * Records a tap in the single-choice list and reports it to the builder's single-choice listener.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;
import android.widget.AdapterView;

final class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
    private final SingleChoiceAdapter adapter;
    private final CustomDialog dialog;
    final ThemedDialogBuilder dialogBuilder;

    SingleChoiceItemClickListener(
            ThemedDialogBuilder dialogBuilder1, SingleChoiceAdapter singleChoiceAdapter, CustomDialog dialog1) {
        super();
        dialogBuilder = dialogBuilder1;
        adapter = singleChoiceAdapter;
        dialog = dialog1;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // checkedItem is updated before notifyDataSetChanged so the adapter's redraw checks only
        // the tapped row. singleChoiceListener then gets that index and is called with no null
        // check.
        dialogBuilder.checkedItem = position;
        adapter.notifyDataSetChanged();
        dialogBuilder.singleChoiceListener.onClick(dialog, dialogBuilder.checkedItem);
    }
}
