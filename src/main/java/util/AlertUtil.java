/*
 * Static helper that shows a titled message dialog with a single OK button.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;

import com.norritec.roots_tool.R;

public abstract class AlertUtil {

    /**
     * Show a message with an OK button.
     * @param context parent context
     * @param title dialog title
     * @param message text to show
     */
    public static void showMessage(Context context, String title, String message)
    {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.OK), null)
                .show();
    }
}
