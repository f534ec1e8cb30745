/*
 * Drives the root-expansion screen, which lists roots as rows, multiplies them out into a
 * polynomial when btn_cal is pressed, and exports the result. Once roots_expansion is purchased,
 * roots can be added, edited and deleted, and complex roots are always kept as conjugate pairs.
 * The helpers read rows and dialog messages as a user sees them.
 */
package com.norritec.act_calculator_control.act_root_expansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norritec.roots_tool.Myapp;
import com.norritec.roots_tool.R;
import com.norritec.roots_tool.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.math.Complex;
import app.roots.RootSolver;

@RunWith(RobolectricTestRunner.class)
public class Activity_root_expansionTest {

    /** Texts of the list's rows as shown, "r1 -2.000 + 3.000 i" each. */
    private static String rows(Activity_root_expansion screen) {
        ListView list = screen.findViewById(R.id.lv);
        // A ListView creates row views only during layout, so the list is measured and laid out
        // first, and the tall area lets all the rows these tests check become children.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            sb.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.tv_coe)).getText()).append('\n');
        }
        return sb.toString();
    }

    private static String calc(Activity_root_expansion screen) {
        // The result appears in a dialog, and that dialog's message is returned.
        screen.findViewById(R.id.btn_cal).performClick();
        return Screens.dialogMessage();
    }

    /** Fills the root dialog on top and presses OK. */
    private static void enterRoot(boolean complex, String re, String im) {
        // Acts on the dialog Screens.dialog returns, so it must be called right after the action
        // that opened the root dialog.
        AlertDialog dialog = Screens.dialog();
        ((RadioButton) dialog.findViewById(complex ? R.id.rad_complex : R.id.rad_real)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_input_re)).setText(re);
        ((EditText) dialog.findViewById(R.id.et_input_im)).setText(im);
        Screens.press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void listExpandsToPolynomialAndExports() throws Exception {
        Activity_root_expansion screen = Screens.open(Activity_root_expansion.class, 1);
        // Without a purchase, the screen starts with the pair -2 ± 3i.
        assertEquals("r1 -2.000 + 3.000 i\nr2 -2.000 - 3.000 i\n", rows(screen));

        String message = calc(screen);
        assertTrue(message, message.contains("-2.0000 + 3.0000 i") && message.contains("-2.0000 - 3.0000 i"));
        // (x + 2 - 3i)(x + 2 + 3i) = (x + 2)^2 + 9 = x^2 + 4x + 13.
        assertTrue(message, message.endsWith("x^2 + 4.0 x + 13.0 "));

        Screens.press(AlertDialog.BUTTON_NEGATIVE);   // Export, as text
        Screens.press(AlertDialog.BUTTON_POSITIVE);
        File folder = new File(((Myapp) screen.getApplication()).getExportFolder());
        // Export names are polynomial_, then eight digits, an underscore, six digits and .txt;
        // exactly one such file must exist.
        File[] files = folder.listFiles((dir, name) -> name.matches("polynomial_\\d{8}_\\d{6}\\.txt"));
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("-2.0000 + 3.0000 i\r\n-2.0000 - 3.0000 i\r\n"));
        assertTrue(text, text.contains("x^2 + 4.0 x + 13.0  = 0"));

        shadowOf(screen).clickMenuItem(R.id.menu_add);
        // Adding a root is refused in the preview, because the preview already holds its two
        // roots.
        assertEquals("The preview allows 2 roots only.", Screens.dialogMessage());
    }

    @Test
    public void loneComplexRootExpandsWithItsConjugate() throws Exception {
        ArrayList<Complex> roots = new ArrayList<>(Arrays.asList(new Complex(1, 2), new Complex(3, 0)));
        // Runs on its own thread with a ten-second limit, so a solver that never finishes fails
        // the test instead of hanging it.
        Future<String> expansion = Executors.newSingleThreadExecutor().submit(() -> new RootSolver(roots).solve().toText("x"));
        // Only 1 + 2i is given, yet the result is (x^2 - 2x + 5)(x - 3), so the conjugate 1 - 2i
        // is included too.
        assertEquals("x^3 - 5.0 x^2 + 11.0 x - 15.0 ", expansion.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void paidAddEditAndDeleteKeepConjugatePairs() {
        Activity_root_expansion screen = Screens.open(Activity_root_expansion.class, 1, "roots_expansion");
        shadowOf(screen).clickMenuItem(R.id.menu_add);
        // With the real radio checked, the imaginary text 5 is ignored and the new row reads
        // 1.000.
        enterRoot(false, "1", "5");
        shadowOf(screen).clickMenuItem(R.id.menu_add);
        // One complex entry adds two rows: 1 + 2i and its conjugate.
        enterRoot(true, "1", "2");
        assertEquals("r1 -2.000 + 3.000 i\nr2 -2.000 - 3.000 i\nr3 1.000\nr4 1.000 + 2.000 i\nr5 1.000 - 2.000 i\n", rows(screen));
        // (x^2 + 4x + 13)(x - 1)(x^2 - 2x + 5)
        String message = calc(screen);
        assertTrue(message, message.endsWith("x^5 + x^4 + 8.0 x^3 - 16.0 x^2 + 71.0 x - 65.0 "));
        Screens.press(AlertDialog.BUTTON_POSITIVE);

        ListView list = screen.findViewById(R.id.lv);
        shadowOf(list).performItemClick(1);   // edit -2 - 3i: -2 + 3i follows
        enterRoot(true, "-1", "-4");
        String edited = rows(screen);
        // The edited pair replaces the old pair in place and lists its + member first, whatever
        // sign was typed.
        assertTrue(edited, edited.startsWith("r1 -1.000 + 4.000 i\nr2 -1.000 - 4.000 i\nr3 1.000\n"));

        // Before the deletes the rows are -1 ± 4i, 1 and 1 ± 2i. Position 3 removes both of 1 ±
        // 2i, the first position 0 then removes -1 ± 4i, and the second position 0 is the real 1,
        // so each delete confirms one dialog and the list ends empty.
        for (int position : new int[]{3, 0, 0}) {   // 1 + 2i, -1 + 4i, then the real 1
            // The listener is called directly, with a null view and the position as the id.
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
            Screens.press(AlertDialog.BUTTON_POSITIVE);
        }
        assertEquals("", rows(screen));
        assertEquals("No data available.", calc(screen));
    }
}
