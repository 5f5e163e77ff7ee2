/*
 * Shows a list of strings in an AlertDialog with a title and message. A tap closes the dialog and
 * is passed to any listener given to show. Each show call builds a fresh ListView and dialog over
 * the same adapter. The latest dialog is kept so onItemClick can dismiss it.
 */
package com.evlalin.utilities;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.List;

public class ListAlertDialog implements AdapterView.OnItemClickListener {
    private ArrayAdapter<String> adapter;
    private List<String> items;

    private Context context;
    private String title;
    private String message;

    private AdapterView.OnItemClickListener onItemClickListener;
    private DialogBuilderAssist dialogBuilderAssist;
    private Dialog dialog;

    public ListAlertDialog(Context context, String title, String message, List<String> items) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.items = items;
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
    }

    public void setDialogBuilderAssist(DialogBuilderAssist dialogBuilderAssist) {
        this.dialogBuilderAssist = dialogBuilderAssist;
    }

    private AlertDialog dialog() {
        ListView listView = new ListView(context);
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(listView);
        // Runs after title, message and view are set, so the hook can add buttons or override any
        // of them before create().
        if (dialogBuilderAssist != null) dialogBuilderAssist.onAssist(builder);
        dialog = builder
                .create();
        return (AlertDialog) dialog;
    }

    public void show() {
        dialog().show();
    }

    public void show(AdapterView.OnItemClickListener onItemClickListener) {
        // The listener is stored right after showing. Taps arrive only later, when the user
        // touches the list, so the listener is in place by then.
        show();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses the most recently built dialog, then notifies the listener. A listener from an
        // earlier show(listener) stays in effect after a plain show().
        dialog.dismiss();
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(parent, view, position, id);
    }

    public interface DialogBuilderAssist {
        void onAssist(AlertDialog.Builder builder);
    }
}
