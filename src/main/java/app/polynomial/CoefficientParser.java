package app.polynomial;

import app.util.AppUtil;

public abstract class CoefficientParser {

    /**
     * read the constants from a delimeter string
     * @param line :  delimited string
     * @param separator : delimiter pattern
     * @param v_order : 0: high order is first; 1: constant is first
     * @return : array of coefficients
     */
    public static double[] parseCoefficients(String line, String separator, int v_order)
    {
        // separator is a regular expression, as for String.split, and trailing empty fields are
        // dropped.
        String[] bfr = line.split(separator);
        double[] coe = new double[bfr.length];

        for(int i=0;i<bfr.length;i++)
        {
            coe[i]= AppUtil.parseDouble(bfr[i],0.0);
        }

        // The result is always constant-first, as Polynomial expects. "1,2,3" with v_order 0 gives
        // [3,2,1], i.e. x^2 + 2x + 3. Any v_order other than 0 keeps the input order.
        if(v_order==0)  //0: high order is first; 1: constant is first
        {
            return CoefficientParser.reverse(coe);
        }
        else
        {
            return coe;
        }
    }

    /**
     *  Sort from low order coefficients to high order coefficients
     * @param a array of decreasing order of polynomial coefficients
     * @return increasing order of polynomial coefficients
     */
    public static double[] reverse(double[] a)
    {
        // Returns a new array and leaves the input unchanged.
        double[] b=new double[a.length];

        int index=0;
        for(int i = a.length -1;i>=0; i--)
        {
            b[index++]=a[i];
        }
        return b;
    }
}
