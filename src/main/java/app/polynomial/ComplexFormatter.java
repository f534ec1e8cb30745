package app.polynomial;

import java.util.Locale;

import app.math.Complex;

public abstract class ComplexFormatter {

    /**
     * format complex number to string
     *
     * @param src complex number
     * @param digit number of decimals
     * @return formatted text
     */
    public static String formatComplex(Complex src, int digit)
    {
        String bfr1 = "%." + digit + "f";
        String bfr2 = "%." + digit + "f %s %." + digit + "f i";

        // Imaginary parts below 1e-5 in magnitude are dropped. With digit 4 in a dot-decimal
        // locale, (2, 0.000001) gives "2.0000" and (1, -2) gives "1.0000 - 2.0000 i".
        if (Math.abs(src.getImaginary()) < 1e-5 )
            return String.format(Locale.getDefault(),bfr1, src.getReal());
        else
            return String.format(Locale.getDefault(), bfr2, src.getReal(), (src.getImaginary() >= 0) ? "+" : "-", (src.getImaginary() >= 0) ? src.getImaginary() : -src.getImaginary());
    }
}
