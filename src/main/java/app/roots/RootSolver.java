package app.roots;

import java.util.ArrayList;

import app.math.Complex;
import app.polynomial.Polynomial;

public class RootSolver {
    ArrayList roots;
    final String tag="EECAL";


    public RootSolver(ArrayList src) {
        // Each root is copied so that the removals in solve never change the caller's list.
        roots = new ArrayList();

        for(int i=0;i<src.size();i++)
        {
            Complex val = (Complex) src.get(i);
            roots.add(new Complex(val.getReal(), val.getImaginary()));
        }
    }

    /**
     *  Generate polynomial by multiplying polynomial factors from roots.
     * @return the polynomial found.
     */
    public Polynomial solve() {
        // The product starts at the constant 1, so an empty root list yields the polynomial 1.
        double[] c = {1};
        Polynomial poly = new Polynomial(c) ;

        // build real root polynomial first
        for (int i = roots.size() - 1; i >= 0; i--) {
            Complex root = (Complex) roots.get(i);
            // A root is real only when its imaginary part is exactly 0. Each real root contributes
            // the factor x - r, stored as [-r, 1].
            if (root.getImaginary()==0) {
                double[] c_a = {-root.getReal(), 1};  // poly
                Polynomial real_poly = new Polynomial(c_a);
                poly = poly.multiply(real_poly);
            }
        }

        // delete all real roots
        for (int i = roots.size() - 1; i >= 0; i--) {
            Complex root = (Complex) roots.get(i);
            if (root.getImaginary()==0) {
                // Removing from the end keeps the indices of the entries still to be checked
                // valid.
                roots.remove(i);
            }
        }

        // Only complex roots remain here. Each root is paired with its conjugate into one
        // quadratic, so the coefficients stay real.
        int i = roots.size() - 1;
        while (true) {
            if (roots.size() == 0)
                break;

            Complex new_root = (Complex) roots.get(i);  //return last element of list

            if (new_root.getImaginary() != 0) {
                // complex root, find its conjugate
                Complex root_conju = new_root.getConjugate();
                // Matching uses exact double equality, so a conjugate must have exactly the same
                // magnitude in both parts.
                int index_conj = indexOf(root_conju);
                if (index_conj!=-1) {
                    // The larger index is removed first so the smaller index still points at its
                    // root.
                    int large_bound_index = Math.max(index_conj,i);
                    int small_bound_index = Math.min(index_conj,i);
                    Polynomial a_poly = quadraticFactor(new_root);
                    poly = poly.multiply(a_poly);
                    roots.remove(large_bound_index);
                    roots.remove(small_bound_index);
                    // The scan restarts at the last element after each pair is removed.
                    i=roots.size()-1;
                } else {
                    // Without its conjugate the root still gets the quadratic factor, so the
                    // conjugate is implied, the coefficients stay real and the loop moves on.
                    poly = poly.multiply(quadraticFactor(new_root));
                    roots.remove(i);
                    i=roots.size()-1;
                }
            }
        }
        return poly;
    }

    /**
     * find complex root in root list
     * @param root root to look for
     * @return index of the last matching root, -1 if not found
     */
    public int indexOf(Complex root) {
        int index=-1;

        for(int i=0;i<roots.size();i++)
        {
            if ( (root.getReal()==((Complex)roots.get(i)).getReal() ) &&
                    (root.getImaginary()==((Complex)roots.get(i)).getImaginary() ) )
            {
                index=i;
            }
        }
        return index;
    }

    /**
     * build quadratic factor with complex root
     * (x-r)(x-r*) = x^2 - 2 Re(r) x + |r|^2
     * @param r : complex root
     * @return the quadratic factor
     */
    public Polynomial quadraticFactor(Complex r) {

        double a = -r.getReal();
        double b = r.getImaginary();

        // With a = -Re and b = Im this is [Re^2 + Im^2, -2 Re, 1]. For example, 1 + 2i gives [5,
        // -2, 1], i.e. x^2 - 2x + 5.
        double[] c = {a * a + b * b, 2 * a, 1};
        return new Polynomial(c);
    }
}
