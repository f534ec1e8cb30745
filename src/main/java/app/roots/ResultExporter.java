package app.roots;

import android.content.Context;
import android.util.Log;

import com.norritec.roots_tool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import app.math.Complex;
import app.polynomial.ComplexFormatter;
import app.polynomial.Polynomial;

/**
 * Writes the roots and the polynomial built from them to a file, as plain text or HTML. Failures
 * return -1 rather than throwing.
 */
public abstract class ResultExporter {

    /**
     * @param context parent context
     * @param fn full path of filename
     * @param file_type 0: text 1: htm
     * @param roots list of roots
     * @param poly polynomial built from the roots
     * @return 0:success -1: error
     */
    public static int export(Context context, String fn, int file_type, ArrayList roots, Polynomial poly)
    {
        // Any file_type other than 0 writes HTML.
        if (file_type==0) {
            return writeText(context, fn, roots, poly);
        } else {
            return writeHtml(context, fn, roots, poly);
        }
    }

    /**
     * write result to HTML
     * @param context parent context
     * @param fn full path of filename
     * @param roots list of roots
     * @param poly polynomial built from the roots
     * @return 0:success -1: error
     */
    public static int writeHtml(Context context, String fn, ArrayList roots, Polynomial poly) {
        FileOutputStream f_out = null;
        try {
            OutputStreamWriter osw;
            File file = new File(fn);
            // An existing file makes createNewFile return false without error. FileOutputStream
            // then truncates it, so existing content is overwritten.
            file.createNewFile();

            f_out = new FileOutputStream(file);
            // UTF-8 matches the charset declared in the page's meta tag.
            osw = new OutputStreamWriter(f_out, "UTF-8");
            StringBuilder sb = new StringBuilder();

            // all roots
            for (int i = 0; i < roots.size(); i++) {
                // Roots are printed with 4 decimals, one paragraph each. Every element must be a
                // Complex, otherwise the cast throws and -1 is returned.
                sb.append("<p>" +ComplexFormatter.formatComplex((Complex)roots.get(i),4) + "</p>\r\n");
            }
            String txt_root = sb.toString();

            // polynomial
            String txt_polynomial = poly.toHtml("x" ) + " = 0\r\n";


            // The braced markers are replaced by plain string replacement below, not by
            // MessageFormat, so no other braces or quotes in the template are interpreted.
            String def_str = "<?xml version=\"1.0\"?>\n" +
                    "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                    " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                    "\n" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                    "\n" +
                    "<head>  \n" +
                    "  <title>Demo</title>\n" +
                    "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\"/> \n" +
                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\t\n" +
                    "\t<link rel = \"stylesheet\" type = \"text/css\" href = \"my.css\"/>\t\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n" +
                    "\n" +
                    "<h4>{root_name}</h4>\n" +
                    "{root_content}\n" +
                    "\n" +
                    "<h4>{polynomial_name}</h4>\n" +
                    "{poly_content}\n" +
                    "\n" +
                    "<br/><br/>\n" +
                    "</body></html>\n" +
                    "  \n  ";
            // The replacement order does not matter because no inserted text contains another
            // marker name.
            String output = def_str.replace("{root_name}", context.getString(R.string.roots));
            output = output.replace("{root_content}", txt_root);
            output = output.replace("{polynomial_name}", context.getString(R.string.polynomial));
            output = output.replace("{poly_content}", txt_polynomial);

            osw.append(output);
            // Closing the writer flushes its buffered text to the file. Without the close, the
            // file may stay empty.
            osw.close();
            f_out.close();

            return 0;
        } catch (Exception e) {
            Log.e("EECAL", "writeHtml: " + e.getMessage());
            // The stream may still be open when the failure comes; closing it releases the file.
            try {
                if (f_out != null) f_out.close();
            } catch (Exception e2) {
                Log.e("EECAL", "writeHtml: " + e2.getMessage());
            }
            return -1;
        }

    }

    /**
     * write result to text file
     * @param context parent context
     * @param fn full path of filename
     * @param roots list of roots
     * @param poly polynomial built from the roots
     * @return 0:success -1: error
     */
    public static int writeText(Context context, String fn, ArrayList roots, Polynomial poly) {
        FileOutputStream f_out = null;
        try {
            OutputStreamWriter osw;
            File file = new File(fn);
            file.createNewFile();

            f_out = new FileOutputStream(file);
            osw = new OutputStreamWriter(f_out, "UTF-8");
            // Layout: heading, one root per line, a blank line, then a heading and the equation.
            // Every line ends with CRLF.
            osw.append(context.getString(R.string.roots) + "\r\n");

            // all roots
            for (int i = 0; i < roots.size(); i++) {
                osw.append(ComplexFormatter.formatComplex((Complex)roots.get(i),4) + "\r\n");
            }

            osw.append("\r\n");
            // polynomial
            osw.append(context.getString(R.string.polynomial) + "\r\n");
            // toText marks exponents with "^", e.g. "x^2 - 3.0 x + 2.0  = 0".
            osw.append(poly.toText("x" ) + " = 0\r\n");

            osw.close();
            f_out.close();

            return 0;
        } catch (Exception e) {
            Log.e("EECAL", "writeText: " + e.getMessage());
            // The stream may still be open when the failure comes; closing it releases the file.
            try {
                if (f_out != null) f_out.close();
            } catch (Exception e2) {
                Log.e("EECAL", "writeText: " + e2.getMessage());
            }
            return -1;
        }

    }

}
