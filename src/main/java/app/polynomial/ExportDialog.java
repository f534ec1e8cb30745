/*
 * Shows a modal dialog that lets the user pick the export file format and reports the result
 * through a DialogCallback. init must run first: it builds the AlertDialog.Builder, inflates the
 * layout and finds the radio group. show then adds the buttons, displays the dialog and installs
 * the click handlers. On OK the checked radio button is stored in exportType, which the caller
 * reads with getExportType once its callback gets OK_RESULT. Cancel only reports CANCEL_RESULT and
 * leaves exportType unchanged.
 */
package app.polynomial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioGroup;

import com.norritec.roots_tool.R;

import app.callback.DialogCallback;

public class ExportDialog {
    public static int OK_RESULT=0;
    public static int CANCEL_RESULT=1;

    String title;
    AlertDialog.Builder builder;
    View view;
    RadioGroup typeGroup;
    /**
     * Stays 0 until OK is pressed, and then holds the last choice made on this instance.
     */
    int exportType=0;   // 0: text 1: htm
    /**
     * Callback notified when the dialog is closed
     */
    private DialogCallback listener;

    /**
     * parent context and activity
     */
    Context context;
    Activity activity;

    public void init(Context context,Activity a,String title)
    {
        this.context=context;
        this.activity=a;
        this.title=title;
        builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        view= a.getLayoutInflater().inflate(R.layout.dialog_export_filetype, null);
        builder.setView(view);
        typeGroup=view.findViewById(R.id.rg_type);
    }

    public void show()
    {
        prepareView();
        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        final android.app.AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();
        // This handler is set on the shown dialog's button and replaces the builder's empty one,
        // so the dialog closes only through the dismiss call below. getButton returns the buttons
        // only after show. setListener must have been called before either button is pressed.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any checked id other than the HTML button gives 0 (text), including when nothing
                // is checked (-1).
                if (R.id.rad_htm == typeGroup.getCheckedRadioButtonId()) {
                    exportType = 1;
                } else {
                    exportType = 0;
                }
                dialog.dismiss();
                listener.onResult("",OK_RESULT);

            }
        });

        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("",CANCEL_RESULT);

            }
        });
    }

    public void prepareView() {

    }
    public int getExportType() { return exportType;}
    public void setListener(DialogCallback l)
    {
        this.listener = l;
    }
}
