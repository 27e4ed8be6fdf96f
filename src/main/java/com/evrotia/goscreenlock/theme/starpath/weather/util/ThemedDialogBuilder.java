/*
 * Builds and shows a CustomDialog from one of two themed layouts. The setters only store texts and
 * listeners on the builder and return it for chaining. Nothing is drawn until show(), which
 * inflates the layout, sizes the window, fills in the title, body, tips and buttons, and then
 * shows the dialog. The list adapters and button listeners created in show() keep a reference to
 * this builder. While the dialog is up they read items, checkedStates, checkedItem and the
 * listeners from it, so those fields are shared live state.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;

public final class ThemedDialogBuilder {
    private Context context;
    private Resources resources;

    private String title;
    private String message;
    private String tips;
    private String singleButtonText;
    private String positiveText;
    private String neutralText;
    private String negativeText;

    /**
     * Button listeners, called by the per-button click handlers before the dialog is dismissed. A
     * null listener still lets its button dismiss the dialog.
     */
    DialogInterface.OnClickListener singleButtonListener;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener neutralListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Rows for the two choice modes. checkedStates is indexed like items for the multi-choice
     * list, and checkedItem is the selected index for the single-choice list.
     */
    CharSequence[] items;
    boolean[] checkedStates;
    int checkedItem;
    /**
     * When there are more items than this, the list is given a fixed height of exactly this many
     * rows.
     */
    private int visibleItemCount;

    /**
     * Placed into the body container in mode 4, sized by customWidth and customHeight, which
     * default to WRAP_CONTENT.
     */
    private View customView;

    DialogInterface.OnClickListener singleChoiceListener;
    DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

    private int customWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int customHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Picks the scrollable dialog layout in show() when true.
     */
    private boolean scrollable = false;

    /**
     * Selects the body in show(): 1 message, 2 single-choice list, 3 multi-choice list, 4 custom
     * view, anything else no body. setMessage sets 1.
     */
    private int mode;

    /**
     * Resources are cached from the context for the width and dimension lookups in show().
     */
    public ThemedDialogBuilder(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    /**
     * A null title hides the whole title bar in show().
     */
    public ThemedDialogBuilder clearTitle() {
        title = null;
        return this;
    }

    /**
     * Also switches the body to the message text, replacing any mode set earlier.
     */
    public ThemedDialogBuilder setMessage(String message) {
        this.message = message;
        mode = 1;
        return this;
    }

    /**
     * A null tips value hides the tips line, whatever the body mode.
     */
    public ThemedDialogBuilder setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public ThemedDialogBuilder setTitleToCurrentCity() {
        this.title = (String) context.getText(R.string.addcity_title_curcity_label);
        return this;
    }

    /**
     * The label is resolved from the resource id at call time, not in show().
     */
    public ThemedDialogBuilder setPositiveButton(int resId,
            DialogInterface.OnClickListener listener) {
        positiveText = (String) context.getText(resId);
        this.positiveListener = listener;
        return this;
    }

    /**
     * Uses the platform's cancel label as the button text.
     */
    public ThemedDialogBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        negativeText = (String) context.getText(android.R.string.cancel);
        this.negativeListener = listener;
        return this;
    }

    public void show() {
        // new dialog
        final CustomDialog dialog = new CustomDialog(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = null;
        // Both layouts are searched for the same view ids below, so each must contain all of them.
        if (scrollable) {
            contentView = inflater.inflate(R.layout.weather_go_weather_ex_dialog_scrollable, null);
        } else {
            contentView = inflater.inflate(R.layout.weather_go_weather_ex_dialog, null);
        }

        // FILL_PARENT lets the content span the window, whose width is set explicitly next.
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // dialog width: screen width minus the padding on both sides
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        // For example, a 720-pixel-wide screen with a 20-pixel dialog_padding gives a
        // 680-pixel-wide dialog.
        int dialogPadding = (int) resources.getDimension(R.dimen.dialog_padding);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = screenWidth - dialogPadding * 2;
        // The changed width takes effect only once the attributes are written back.
        dialog.getWindow().setAttributes(layoutParams);

        TextView titleTextView = (TextView) contentView.findViewById(R.id.dialog_title_text);
        LinearLayout titleLayout = (LinearLayout) contentView.findViewById(R.id.dialog_title_layout);
        if (title != null) {
            titleLayout.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        LinearLayout containerLayout = (LinearLayout) contentView.findViewById(R.id.dialog_container);
        TextView messageTextView = (TextView) contentView.findViewById(R.id.dialog_message);
        ListView listView = (ListView) contentView.findViewById(R.id.dialog_list);
        View listDivider = contentView.findViewById(R.id.list_divider);
        // Only one body is shown, and the views a mode does not use are hidden; the default case
        // hides the whole container instead.
        switch (mode) {
            case 1: {
                listDivider.setVisibility(View.GONE);
                containerLayout.setVisibility(View.VISIBLE);
                messageTextView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                messageTextView.setText(message);
                break;
            }
            case 2: {
                listDivider.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.VISIBLE);
                messageTextView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Caps the list height. With 8 items, visibleItemCount 5 and a 48-pixel
                // dialog_list_item_height, the list is set to 240 pixels and scrolls. With 5 or
                // fewer items the layout's own height is kept.
                if (items.length > visibleItemCount) {
                    // shrink listview when content too many
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    int height = (int) context.getResources().getDimension(
                            R.dimen.dialog_list_item_height)
                            * visibleItemCount;
                    params.height = height;
                    listView.setLayoutParams(params);
                }
                // The same adapter is handed to the click listener so a tap can redraw the radio
                // buttons.
                SingleChoiceAdapter singleChoiceAdapter = new SingleChoiceAdapter(this, dialog);
                listView.setAdapter(singleChoiceAdapter);
                listView.setOnItemClickListener(new SingleChoiceItemClickListener(this,
                        singleChoiceAdapter, dialog));
                break;
            }
            case 3: {
                listDivider.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.VISIBLE);
                messageTextView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Uses the same height cap as the single-choice list.
                if (items.length > visibleItemCount) {
                    // shrink listview when content too many
                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    int height = (int) context.getResources().getDimension(
                            R.dimen.dialog_list_item_height)
                            * visibleItemCount;
                    params.height = height;
                    listView.setLayoutParams(params);
                }
                MultiChoiceAdapter multiChoiceAdapter = new MultiChoiceAdapter(this, dialog);
                listView.setAdapter(multiChoiceAdapter);
                listView.setOnItemClickListener(new MultiChoiceItemClickListener(this, dialog));
                break;
            }
            case 4: {
                // custom view
                listDivider.setVisibility(View.GONE);
                containerLayout.setVisibility(View.VISIBLE);
                // Empties the container so that the custom view becomes its only child.
                containerLayout.removeAllViews();
                
                containerLayout.addView(customView, new ViewGroup.LayoutParams(
                        customWidth, customHeight));
                dialog.setContentView(contentView);
                break;
            }
            default:
                // With no body mode the container is hidden, which leaves only the title, tips and
                // buttons.
                listDivider.setVisibility(View.GONE);
                containerLayout.setVisibility(View.GONE);
                break;
        }
        
        TextView tipsText = (TextView)contentView.findViewById(R.id.dialog_tips);
        if (tips != null) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(tips);
        } else {
            tipsText.setVisibility(View.GONE);
        }

        Button singleButton = (Button) contentView.findViewById(R.id.dialog_single_button);
        Button positiveButton = (Button) contentView.findViewById(R.id.dialog_positive_button);
        Button neutralButton = (Button) contentView.findViewById(R.id.dialog_neutral_button);
        Button negativeButton = (Button) contentView.findViewById(R.id.dialog_negative_button);
        // The single-button text takes precedence. When it is set, the positive, neutral and
        // negative buttons are left untouched even if their texts were set. Any button not set up
        // here keeps the visibility the layout gives it.
        if (this.singleButtonText != null) {
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setText(singleButtonText);
            singleButton.setOnClickListener(new SingleButtonClickListener(this, dialog));
        } else {
            if (positiveText != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new PositiveButtonClickListener(this, dialog));
            }
            if (neutralText != null) {
                neutralButton.setVisibility(View.VISIBLE);
                neutralButton.setText(neutralText);
                neutralButton.setOnClickListener(new NeutralButtonClickListener(this, dialog));
            }
            if (negativeText != null) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new NegativeButtonClickListener(this, dialog));
            }
        }
        // Shown only after every view and listener is in place.
        dialog.show();
    }
}
