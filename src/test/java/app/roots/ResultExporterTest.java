/*
 * Checks ResultExporter.export on one fixed case: the roots 1 and 2 and the polynomial with
 * coefficients {2, -3, 1}, constant first, which prints as x^2 - 3.0 x + 2.0. Each test writes
 * into a fresh temporary folder, which the TemporaryFolder rule deletes afterwards.
 */
package app.roots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.math.Complex;
import app.polynomial.Polynomial;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultExporterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<Complex> roots = new ArrayList<>(Arrays.asList(new Complex(1, 0), new Complex(2, 0)));
    private final Polynomial poly = new Polynomial(new double[]{2, -3, 1});

    /**
     * Exports with the given type, expects result code 0, and returns the written file read back
     * as UTF-8.
     */
    private String export(int type) throws Exception {
        File file = new File(folder.getRoot(), "out");
        assertEquals(0, ResultExporter.export(context, file.getPath(), type, roots, poly));
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void textAndHtmlHoldRootsAndPolynomial() throws Exception {
        // Type 0 is plain text with CRLF line ends and four decimals per root; type 1 is HTML with
        // h4 headings, a p element per root and sup for powers.
        assertEquals("Roots\r\n1.0000\r\n2.0000\r\n\r\nPolynomial\r\nx^2 - 3.0 x + 2.0  = 0\r\n", export(0));

        String html = export(1);
        assertTrue(html, html.contains("<h4>Roots</h4>\n<p>1.0000</p>\r\n<p>2.0000</p>\r\n"));
        assertTrue(html, html.contains("<h4>Polynomial</h4>\nx<sup>2</sup> - 3.0 x + 2.0  = 0"));
    }

    @Test
    public void unwritablePathReturnsError() {
        // The test never creates the missing subfolder, so export is expected to report -1 rather
        // than throw.
        String path = new File(folder.getRoot(), "missing/out.txt").getPath();
        assertEquals(-1, ResultExporter.export(context, path, 0, roots, poly));
    }
}
