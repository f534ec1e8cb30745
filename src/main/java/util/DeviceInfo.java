/*
 * Static helper that tells the user about a saved export in a message dialog titled with the
 * export string, with the file's path as the message.
 */
package util;

import android.content.Context;

import com.norritec.roots_tool.R;

public abstract class DeviceInfo {

    /**
     * Tell the user where an exported file was saved.
     * @param context parent context
     * @param filename full path of the saved file
     */
    public static void showSavedFile(Context context, String filename)
    {
        AlertUtil.showMessage(context, context.getString(R.string.export), filename);
    }
}
