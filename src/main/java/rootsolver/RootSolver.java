/*
 * Computes every complex root of a polynomial with real coefficients. findRoots drops zero leading
 * coefficients and copies the rest into Complex form. Then, from the top degree down, it runs
 * laguerre on the deflated polynomial from the same real start, stores the root and divides it
 * out. Afterwards each root is refined by laguerre on the undeflated polynomial, which removes the
 * error gathered during deflation. The evaluations counter is instance state, shared by every
 * laguerre call of one findRoots call and reset at its start, so the limit covers the whole call.
 */
package rootsolver;

import app.error.EvaluationLimitException;
import app.error.InvalidArgumentException;
import app.error.NullArgumentException;
import app.math.Complex;
import app.message.ErrorMessage;

/**
 * Finds all roots of a polynomial with real coefficients by Laguerre's method: each root is
 * found on the deflated polynomial, then polished on the full one.
 */
public class RootSolver {
    /** Evaluations allowed for one call of findRoots. */
    public static final int MAX_EVALUATIONS = 10000;
    /** Every this many iterations a shortened step breaks a limit cycle. */
    private static final int CYCLE = 10;
    /**
     * Step fractions used in turn at every CYCLE-th iteration: iteration 10 uses index 1 (0.25),
     * iteration 20 uses 0.75, and iteration 80 wraps to index 0 (0.5).
     */
    private static final double[] FRACTIONS = {0.5, 0.25, 0.75, 0.13, 0.38, 0.62, 0.88, 1.0};
    /**
     * Relative tolerance: p counts as zero once |p| is no more than EPS times the rounding bound
     * err.
     */
    private static final double EPS = 1e-15;

    private int evaluations;

    /**
     * @param coefficients coefficients, constant first
     * @param initial real starting point of each search
     * @return every root, complex ones included, as many as the degree
     * @throws NullArgumentException when coefficients is null
     * @throws InvalidArgumentException when there is no polynomial of degree 1 or more
     * @throws EvaluationLimitException when the evaluations run out
     */
    public Complex[] findRoots(double[] coefficients, double initial) {
        if (coefficients == null) {
            throw new NullArgumentException();
        }
        // Zero leading coefficients do not count towards the degree.
        int degree = coefficients.length - 1;
        // Coefficients run constant first, so trailing zeros are the top powers. {0, 0, 0} ends at
        // -1 and {5} ends at 0, and both are rejected; a zero constant is kept and gives the root
        // 0.
        while (degree >= 0 && coefficients[degree] == 0) {
            degree--;
        }
        if (degree < 1) {
            throw new InvalidArgumentException(ErrorMessage.POLYNOMIAL_DEGREE_TOO_LOW);
        }
        evaluations = 0;
        Complex[] full = new Complex[degree + 1];
        for (int i = 0; i <= degree; i++) {
            full[i] = new Complex(coefficients[i], 0);
        }

        Complex[] deflated = full.clone();
        // Roots found first are stored last, since the slot m - 1 follows the falling degree.
        Complex[] roots = new Complex[degree];
        for (int m = degree; m >= 1; m--) {
            Complex x = laguerre(deflated, m, new Complex(initial, 0));
            roots[m - 1] = x;
            // Synthetic division by (x - root) leaves the polynomial of the other roots.
            Complex b = deflated[m];
            // Example {2, -3, 1} with root 2: b = 1; j = 1 stores 1 and sets b = 2 * 1 - 3 = -1; j
            // = 0 stores -1 and sets b = 2 * (-1) + 2 = 0. The array now starts -1, 1, that is x -
            // 1, and the remainder b is dropped. deflated[m] keeps its old value, but the next
            // pass reads only up to m - 1.
            for (int j = m - 1; j >= 0; j--) {
                Complex c = deflated[j];
                deflated[j] = b;
                b = x.multiply(b).add(c);
            }
        }
        // Each polish starts from its deflated root and draws on the same evaluation budget as the
        // search.
        for (int i = 0; i < degree; i++) {
            roots[i] = laguerre(full, degree, roots[i]);
        }
        return roots;
    }

    /**
     * Laguerre iteration from x on the polynomial a[0] + a[1] z + ... + a[m] z^m.
     */
    private Complex laguerre(Complex[] a, int m, Complex x) {
        for (int iter = 1; ; iter++) {
            if (++evaluations > MAX_EVALUATIONS) {
                throw new EvaluationLimitException(MAX_EVALUATIONS);
            }
            // Horner's scheme for p, p' and p''/2, with the rounding error bound of p.
            Complex p = a[m];
            Complex d = new Complex(0, 0);
            Complex f = new Complex(0, 0);
            double err = p.abs();
            double absX = x.abs();
            for (int j = m - 1; j >= 0; j--) {
                f = x.multiply(f).add(d);
                d = x.multiply(d).add(p);
                p = x.multiply(p).add(a[j]);
                err = p.abs() + absX * err;
            }
            // Returning as soon as p is within rounding of zero also ensures that p is nonzero in
            // the divisions below.
            if (p.abs() <= err * EPS) {
                return x;
            }
            Complex g = d.divide(p);
            Complex g2 = g.multiply(g);
            Complex h = g2.subtract(f.multiply(2).divide(p));
            // G = p'/p and H = G^2 - p''/p, where f holds p''/2, hence the factor 2; then sq =
            // sqrt((m - 1)(mH - G^2)), and the larger of G ± sq makes the step m / den the smaller
            // one. Example x^2 + 2x + 2 from 0: p = 2, d = 2, f = 1, G = 1, H = 0, sq = sqrt(-1) =
            // i, den = 1 + i, dx = 1 - i, next = -1 + i, an exact root. The complex sqrt is what
            // lets a real start reach complex roots.
            Complex sq = h.multiply(m).subtract(g2).multiply(m - 1).sqrt();
            Complex gp = g.add(sq);
            Complex gm = g.subtract(sq);
            Complex den = gp.abs() >= gm.abs() ? gp : gm;
            Complex dx;
            if (den.abs() > 0) {
                dx = new Complex(m, 0).divide(den);
            } else {
                // Every derivative vanishes: step away in a direction that turns with iter.
                dx = new Complex(Math.cos(iter), Math.sin(iter)).multiply(1 + absX);
            }
            Complex next = x.subtract(iter % CYCLE == 0 ? dx.multiply(FRACTIONS[(iter / CYCLE) % FRACTIONS.length]) : dx);
            // An exactly unchanged x means floating point allows no further progress, so x is
            // returned as the root.
            if (next.getReal() == x.getReal() && next.getImaginary() == x.getImaginary()) {
                return x;
            }
            x = next;
        }
    }
}
