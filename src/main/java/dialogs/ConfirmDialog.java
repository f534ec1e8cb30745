/*
 * Wraps an AlertDialog.Builder for a two-choice question. init stores the texts and creates the
 * builder, so it must run before show. show attaches both buttons and displays a dialog that only
 * a button can close. Each button calls listener with an empty string and its result code.
 * listener is read when a button is clicked, so setListener may come after show but must come
 * before the first click.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.callback.DialogCallback;

/**
 * Dialog with a message and two buttons. Call init, then show and setListener; the listener gets
 * POSITIVE_RESULT or NEGATIVE_RESULT.
 */
public class ConfirmDialog {
    public static int POSITIVE_RESULT=0;
    public static int NEGATIVE_RESULT=1;

    AlertDialog.Builder builder;
    String positive, negative;
    /**
     * Callback notified when the dialog is closed
     */
    private DialogCallback listener;

    /**
     * parent context and activity
     */
    Context context;
    Activity activity;

    public void init(Context context, Activity a, String title, String message, String positive, String negative, int iconId)
    {
        this.context=context;
        this.activity=a;
        this.positive=positive;
        this.negative=negative;
        builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(iconId);
    }

    public void show()
    {
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult("",POSITIVE_RESULT);
            }
        });
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult("",NEGATIVE_RESULT);
            }
        });

        final AlertDialog dialog = builder.create();
        // Back key and outside taps cannot close the dialog, so every close goes through a button.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void setListener(DialogCallback l)
    {
        this.listener = l;
    }
}
