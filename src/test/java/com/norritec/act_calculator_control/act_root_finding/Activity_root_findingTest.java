/*
 * Drives the root-finding screen: the coefficient field keeps single spaces and previews the
 * polynomial as HTML, and btn_root_find shows the roots and the polynomial in a dialog from which
 * they can be exported. The field takes the highest power first, so 1 -3 2 means x^2 - 3x + 2.
 * Without a purchase only degree 2 and below are solved; with root_finding a cubic is solved as
 * well.
 */
package com.norritec.act_calculator_control.act_root_finding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.text.Html;
import android.widget.EditText;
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

@RunWith(RobolectricTestRunner.class)
public class Activity_root_findingTest {

    private static String calc(Activity_root_finding screen, String coefficients) {
        ((EditText) screen.findViewById(R.id.et_coe)).setText(coefficients);
        screen.findViewById(R.id.btn_root_find).performClick();
        return Screens.dialogMessage();
    }

    @Test
    public void coefficientsGiveAllRootsAndExport() throws Exception {
        Activity_root_finding screen = Screens.open(Activity_root_finding.class, 0);
        EditText field = screen.findViewById(R.id.et_coe);
        field.setText("");
        for (char c : "1  -3   2".toCharArray()) {
            // Both typed and pasted text are expected to end up with single spaces between
            // numbers.
            field.append(String.valueOf(c));   // typed one key at a time
        }
        assertEquals("1 -3 2", field.getText().toString());
        field.setText("1    -3   2");   // pasted at once
        assertEquals("1 -3 2", field.getText().toString());
        // The TextView holds rendered text, so the expected HTML is rendered the same way before
        // the comparison.
        String preview = Html.fromHtml("x<sup>2</sup> - 3.0 x + 2.0 ", Html.FROM_HTML_MODE_COMPACT).toString();
        assertEquals(preview, ((TextView) screen.findViewById(R.id.tv_html)).getText().toString());

        String message = calc(screen, "1 2 2");
        assertTrue(message, message.contains("x^2 + 2.0 x + 2.0"));
        // x^2 + 2x + 2 = (x + 1)^2 + 1, so the roots are -1 ± i.
        assertTrue(message, message.contains("-1.0000 + 1.0000 i"));
        assertTrue(message, message.contains("-1.0000 - 1.0000 i"));

        Screens.press(AlertDialog.BUTTON_NEGATIVE);   // Export
        ((RadioButton) Screens.dialog().findViewById(R.id.rad_htm)).setChecked(true);
        Screens.press(AlertDialog.BUTTON_POSITIVE);

        File folder = new File(((Myapp) screen.getApplication()).getExportFolder());
        File[] files = folder.listFiles((dir, name) -> name.matches("roots_\\d{8}_\\d{6}\\.htm"));
        assertEquals(1, files.length);
        // The dialog shown after the export carries the saved file's full path as its message.
        assertEquals(files[0].getPath(), Screens.dialogMessage());
        String html = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<p>-1.0000 + 1.0000 i</p>"));
        assertTrue(html, html.contains("x<sup>2</sup> + 2.0 x + 2.0  = 0"));
    }

    @Test
    public void refusalsAndPaidDegree() {
        Activity_root_finding screen = Screens.open(Activity_root_finding.class, 0);
        assertEquals("No data available.", calc(screen, "  "));
        assertEquals("The preview solves polynomials up to degree 2 only.", calc(screen, "1 -6 11 -6"));
        // 5 has degree 0 and 0 0 0 has no nonzero coefficient, so neither has a root to find.
        assertEquals("Error in finding roots.", calc(screen, "5"));
        assertEquals("Error in finding roots.", calc(screen, "0 0 0"));

        Activity_root_finding paid = Screens.open(Activity_root_finding.class, 0, "root_finding");
        String message = calc(paid, "1 -6 11 -6");
        // 1 -6 11 -6 is (x - 1)(x - 2)(x - 3); each root is expected on its own line, after two
        // spaces.
        assertTrue(message, message.contains("  1.0000\n") && message.contains("  2.0000\n") && message.contains("  3.0000\n"));
    }
}
