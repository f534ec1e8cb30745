/*
 * Feeds a list of Complex roots to an Android list view, one row per root, labelled r1, r2 and so
 * on, with the value formatted to three decimals. The adapter keeps the caller's list itself, so
 * its rows follow changes to that list. Every element must be a Complex for the cast in getView.
 */
package app.roots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norritec.roots_tool.R;

import java.util.ArrayList;
import java.util.Locale;

import app.math.Complex;

public class RootListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList roots;

    public RootListAdapter(Context con, ArrayList aList)
    {
        inflater=LayoutInflater.from(con);
        roots = aList;
    }

    /**
     * format complex number to string
     *
     * @param src complex number
     * @param digit number of decimals
     * @return formatted text
     */
    public String formatComplex(Complex src, int digit)
    {
        String bfr1 = "%." + digit + "f";
        String bfr2 = "%." + digit + "f %s %." + digit + "f i";

        // An imaginary part smaller than 1e-5 in size counts as zero, and then only the real part
        // is printed. Otherwise the sign goes between the two parts, so (2, -0.5) with 3 digits
        // gives "2.000 - 0.500 i" in a locale that uses a decimal point.
        if (Math.abs(src.getImaginary()) < 1e-5 )
            return String.format(Locale.getDefault(),bfr1, src.getReal());
        else
            return String.format(Locale.getDefault(), bfr2, src.getReal(), (src.getImaginary() >= 0) ? "+" : "-", (src.getImaginary() >= 0) ? src.getImaginary() : -src.getImaginary());
    }
    @Override
    public int getCount() {
        return roots.size();
    }

    @Override
    public Object getItem(int i) {
        return roots.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        View bfrview = view;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (bfrview == null) {
            bfrview = inflater.inflate(R.layout.listadapter_root_expansion, null);
            holder=new ViewHolder();
            holder.nameView =bfrview.findViewById(R.id.tv_name);
            holder.coefficientView =bfrview.findViewById(R.id.tv_coe);

            bfrview.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) bfrview.getTag();
        }
        Complex row=(Complex) roots.get(i);
        holder.nameView.setText("r" + (i+1));
        holder.coefficientView.setText(formatComplex(row,3));

        return bfrview;
    }

    static class ViewHolder
    {
        TextView nameView;
        TextView coefficientView;
    }
}
