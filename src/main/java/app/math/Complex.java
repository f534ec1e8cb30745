/*
 * Holds one complex number in two final doubles; every operation returns a new Complex and leaves
 * its operands unchanged. Addition, subtraction and both products work part by part. divide and
 * sqrt choose a formula by which part is larger, so that rounding and overflow stay small, and abs
 * relies on Math.hypot for the same reason.
 */
package app.math;

/**
 * Immutable complex number re + im i, with the arithmetic the root solver needs.
 */
public class Complex {
    private final double real;
    private final double imaginary;

    public Complex(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }

    public double getReal() { return real; }

    public double getImaginary() { return imaginary; }

    /**
     * @return re - im i
     */
    public Complex getConjugate() {
        return new Complex(real, -imaginary);
    }

    public Complex add(Complex b) {
        return new Complex(real + b.real, imaginary + b.imaginary);
    }

    public Complex subtract(Complex b) {
        return new Complex(real - b.real, imaginary - b.imaginary);
    }

    public Complex multiply(Complex b) {
        return new Complex(real * b.real - imaginary * b.imaginary, real * b.imaginary + imaginary * b.real);
    }

    public Complex multiply(double d) {
        return new Complex(real * d, imaginary * d);
    }

    /**
     * Division scaled by the larger part of the divisor, so that no square overflows.
     * @param b divisor
     * @return this / b
     */
    public Complex divide(Complex b) {
        // Worked case (1 + 2i) / (3 + 4i): since |3| < |4| the else branch runs, with r = 0.75 and
        // den = 4 + 0.75 * 3 = 6.25, giving (2.75 + 0.5i) / 6.25 = 0.44 + 0.08i. A zero divisor
        // makes r = 0/0, so both parts come out NaN.
        if (Math.abs(b.real) >= Math.abs(b.imaginary)) {
            double r = b.imaginary / b.real;
            double den = b.real + r * b.imaginary;
            return new Complex((real + r * imaginary) / den, (imaginary - r * real) / den);
        } else {
            double r = b.real / b.imaginary;
            double den = b.imaginary + r * b.real;
            return new Complex((real * r + imaginary) / den, (imaginary * r - real) / den);
        }
    }

    /**
     * @return modulus |z|
     */
    public double abs() {
        return Math.hypot(real, imaginary);
    }

    /**
     * @return the principal square root, with a real part of 0 or more
     */
    public Complex sqrt() {
        if (real == 0 && imaginary == 0) {
            return new Complex(0, 0);
        }
        // t is the larger part of the root, taken from (|re| + |z|) / 2 so that no nearly equal
        // values are subtracted; the other part is |im| / (2t). Example 3 + 4i: t = sqrt((3 + 5) /
        // 2) = 2, giving 2 + 1i. Example -4 + 0i: t = 2, giving 0 + 2i.
        double t = Math.sqrt((Math.abs(real) + abs()) / 2);
        if (real >= 0) {
            return new Complex(t, imaginary / (2 * t));
        } else {
            return new Complex(Math.abs(imaginary) / (2 * t), Math.copySign(t, imaginary));
        }
    }
}
