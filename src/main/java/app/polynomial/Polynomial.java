/*
 * Holds a polynomial as an array of coefficients ordered from the constant upward. It renders that
 * array as plain text or HTML through one shared formatter, and multiplies polynomials by
 * convolving their arrays. The constructor keeps the array it is given and getCoefficients returns
 * that same array, so a caller's later changes to it show up in this polynomial.
 */
package app.polynomial;

/**
 * Polynomial class with coe[0] as lowest order
 */
public class Polynomial {
    /*
        coe[n] x^n + coe[n-1] x^n-1 + ..... + coe[0]
     */
    private double [] coe;
    final String tag = "EECAL";

    /**
     *
     * @param lowestOrder coefficients with the constant first and the leading coefficient last.
     */
    public Polynomial(double [] lowestOrder) {
        coe = lowestOrder;
    }

    /**
     * Walks the coefficients from the leading one down and writes each sign as a separator. It
     * omits a coefficient of 1 or -1 except on the constant term, and adds the variable with an
     * exponent only above degree 1 (^n in text, <sup>n</sup> in HTML). Zero terms are still
     * written, so coe {-2, 0, 1} gives "x^2 + 0.0 x - 2.0 ".
     */
    private String format(String var_name, boolean textmode) {
        double[] a = CoefficientParser.reverse(coe);
        int order = coe.length - 1;
        StringBuilder bfr = new StringBuilder();

        for (int i = 0; i < coe.length; i++) {
            if (a[i] >= 0) {
                if (i != 0)
                    bfr.append(" + ");
                if (a[i] != 1)
                    bfr.append(a[i] + " ");
                else {
                    if ((coe.length == 1) || (i == coe.length - 1)) {
                        bfr.append(1);
                    }
                }
            } else {
                bfr.append(" - ");
                if (a[i] != -1)
                    bfr.append((-a[i]) + " ");
                else {
                    if ((coe.length == 1) || (i == coe.length - 1)) {
                        bfr.append((-a[i]) + " ");
                    }
                }
            }
            if (i != order) {
                bfr.append(var_name);
                if (textmode) {
                    if ((order - i) > 1) {
                        bfr.append("^");
                        bfr.append(order - i);
                    }
                } else {
                    if ((order - i) > 1) {
                        bfr.append("<sup>");
                        bfr.append(order - i);
                        bfr.append("</sup>");
                    }
                }

            }
        }
        return bfr.toString();
    }

    public String toHtml(String varname)
    {
        return format(varname, false);
    }

    public double[] getCoefficients()
    {
        return coe;
    }

    public String toText(String varname)
    {
        return format(varname, true);
    }

    /**
     * Polynomial multiplication. [a0,a1,...,an] * [b0,b1,....,bm]
     * @param b the other factor
     * @return the product
     */
    public Polynomial multiply(Polynomial b)
    {
        int deg1 = coe.length - 1;
        int deg2 = b.getCoefficients().length -1;
        int total_deg = deg1 + deg2;
        double[] temp_c = new double[total_deg + 1];
        double[] c2 = b.getCoefficients();

        // Each product coe[i]*c2[j] is added into the slot for degree i+j. For example, {-1, 1}
        // times {2, 1}, that is (x-1)(x+2), gives {-2, 1, 1}, which is x^2 + x - 2.
        for (int i = 0; i < coe.length; i++) {
            for (int j = 0; j < c2.length; j++) {
                temp_c[i + j] += coe[i] * c2[j];
            }
        }
        return new Polynomial(temp_c);
    }

    /**
     *
     * @return degree of the polynomial
     */
    public int getDegree() { return coe.length - 1;}
}
