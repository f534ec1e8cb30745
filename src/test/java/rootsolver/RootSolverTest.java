package rootsolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.error.EvaluationLimitException;
import app.error.InvalidArgumentException;
import app.error.NullArgumentException;
import app.math.Complex;

import org.junit.Test;

import java.util.Arrays;
import java.util.Comparator;

public class RootSolverTest {

    /** Roots sorted by real part (to 6 decimals), then imaginary part. */
    private static Complex[] solve(double... coefficientsConstantFirst) {
        Complex[] roots = new RootSolver().findRoots(coefficientsConstantFirst, 0.3);
        Arrays.sort(roots, Comparator.comparingLong((Complex c) -> Math.round(c.getReal() * 1e6)).thenComparingDouble(Complex::getImaginary));
        return roots;
    }

    private static void assertRoot(double re, double im, Complex root, double tolerance) {
        assertEquals(re, root.getReal(), tolerance);
        assertEquals(im, root.getImaginary(), tolerance);
    }

    @Test
    public void realRepeatedAndComplexRoots() {
        // (x - 1)(x - 2)(x + 4) = x^3 + x^2 - 10 x + 8
        Complex[] real = solve(8, -10, 1, 1);
        assertRoot(-4, 0, real[0], 1e-9);
        assertRoot(1, 0, real[1], 1e-9);
        assertRoot(2, 0, real[2], 1e-9);

        // (x - 3)^2 (x^2 + 1), with a zero leading coefficient that does not count
        Complex[] mixed = solve(9, -6, 10, -6, 1, 0);
        assertEquals(4, mixed.length);
        assertRoot(0, -1, mixed[0], 1e-9);
        assertRoot(0, 1, mixed[1], 1e-9);
        assertRoot(3, 0, mixed[2], 1e-6);
        assertRoot(3, 0, mixed[3], 1e-6);
    }

    @Test
    public void errorsNameTheirCause() {
        try {
            new RootSolver().findRoots(null, 0);
            fail();
        } catch (NullArgumentException e) {
            assertEquals("null is not allowed", e.getMessage());
        }
        for (double[] noPolynomial : new double[][]{{5}, {0, 0, 0}, {}}) {
            try {
                new RootSolver().findRoots(noPolynomial, 0);
                fail();
            } catch (InvalidArgumentException e) {
                assertEquals("polynomial degree must be at least 1", e.getMessage());
            }
        }
        try {
            new RootSolver().findRoots(new double[]{1, Double.NaN, 1}, 0);
            fail();
        } catch (EvaluationLimitException e) {
            assertEquals("illegal state: maximal count (10,000) exceeded: evaluations", e.getMessage());
            assertEquals(RootSolver.MAX_EVALUATIONS, e.getValue());
        }
    }
}
