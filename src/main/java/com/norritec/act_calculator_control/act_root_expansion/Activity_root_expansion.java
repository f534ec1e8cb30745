/*
 * Lets the user build a list of complex roots and expand them into a polynomial. The roots list is
 * shared state: addRoot, deleteRoot and replaceRoot keep a non-real root paired with its
 * conjugate, and each change calls notifyDataSetChanged so the ListView adapter over that list
 * redraws. The Calc button runs RootSolver on the list, keeps the resulting polynomial in a field
 * and shows it in a dialog. That dialog's export button leads to ExportDialog and then exportFile,
 * which writes the roots and polynomial through ResultExporter. onCreate must receive an AdvData
 * extra, and its iapData.purchased flag limits adding roots.
 */
package com.norritec.act_calculator_control.act_root_expansion;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.roots_tool.Myapp;
import com.norritec.roots_tool.R;

import app.math.Complex;
import dialogs.ConfirmDialog;
import app.callback.DialogCallback;
import app.polynomial.ComplexFormatter;
import app.polynomial.ExportDialog;
import app.polynomial.Polynomial;
import app.roots.ResultExporter;
import app.roots.RootSolver;
import app.roots.RootInputDialog;
import app.roots.RootListAdapter;
import util.AlertUtil;
import util.AndroidVersion;
import util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Activity_root_expansion extends AppCompatActivity implements View.OnClickListener {
    Context context=this;
    /**
     * Built in onCreate over the roots list, so changes made to that same list object are what the
     * ListView shows.
     */
    RootListAdapter adapter;
    ArrayList<Complex> roots=new ArrayList<>();
    /**
     * Null until the first Calc with roots; exportFile passes whatever polynomial was computed
     * last.
     */
    Polynomial polynomial=null;
    final String logTag = "EECAL";
    Myapp app;
    AdvData advData;


    ListView listView;  //show root
    Button calcButton;


    public Activity_root_expansion() {
    }

    public void initViews() {
        calcButton = findViewById(R.id.btn_cal); //Calc button
        calcButton.setOnClickListener(this);
        listView = findViewById(R.id.lv);
    }

    /**
     * A root with a non-zero imaginary part also appends its conjugate, so a+bi enters as the pair
     * a+bi, a-bi, while a real root adds one entry.
     */
    public void addRoot(Complex c) {
        boolean flag_add2 = false;
        if (c.getImaginary() != 0) {
            flag_add2 = true;
        }
        roots.add(c);
        if (flag_add2) {
            roots.add(c.getConjugate());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * For a non-real root the prompt also lists the conjugate, because deleteRoot removes both
     * entries.
     */
    public void confirmDelete(final int index) {
        Complex c = roots.get(index);
        boolean flag_real = c.getImaginary() == 0;
        String message = "";
        message += getString(R.string.ask_delete_item) + "\r\n\r\n";
        message += ComplexFormatter.formatComplex(c, 3) + "\r\n";
        if (!flag_real) {
            message += ComplexFormatter.formatComplex(c.getConjugate(), 3);
        }
        message += "\r\n";

        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.init(context, this, getString(R.string.MESSAGE),
                message, getString(R.string.YES), getString(R.string.NO), R.drawable.ic_dialog_message);
        confirmDialog.show();
        confirmDialog.setListener(new DialogCallback() {
            @Override
            public void onResult(String s, int result) {
                if (result == ConfirmDialog.POSITIVE_RESULT) {
                    // index is captured when the dialog opens and is used unchanged when the user
                    // confirms.
                    deleteRoot(index);
                }
            }
        });
    }

    public void deleteRoot(int index) {
        // For a non-real root, the root is removed first and its conjugate is then searched by
        // value in the shortened list, so the conjugate's position is found after the shift.
        // Example: deleting index 0 from [1+2i, 1-2i, 3] leaves [1-2i, 3], the conjugate is found
        // at 0 and removed, leaving [3].
        Complex root = roots.get(index);
        if (root.getImaginary() != 0) {
            Complex conj = root.getConjugate();
            roots.remove(index);
            int index_conj = indexOfRoot(conj);
            if (index_conj != -1) {
                roots.remove(index_conj);
            }
        } else {
            roots.remove(index);
        }
        adapter.notifyDataSetChanged();
    }

    public void replaceRoot(int index, Complex oldroot, Complex newroot) {
        // The conjugate's index is looked up before anything is overwritten, so the old pair is
        // found by its old value, and when it is found both slots are rewritten. Example:
        // replacing -2+3i at 0 (with -2-3i at 1) by 1+1i gives [1+1i, 1-1i].
        if (oldroot.getImaginary() != 0) {
            Complex conj = oldroot.getConjugate();
            int index_conj = indexOfRoot(conj);
            if (index_conj != -1) {
                //2 items , replace both
                roots.set(index, newroot);
                roots.set(index_conj, newroot.getConjugate());
            } else {
                roots.set(index, newroot);
            }
        } else {
            roots.set(index, newroot);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * type_ft 0 writes a .txt file and any other value an .htm file, named polynomial_ plus the
     * current time as yyyyMMdd_HHmmss inside the app's export folder. The saved file is shown only
     * when ResultExporter returns 0.
     */
    public void exportFile(int type_ft) {
        Log.d(logTag, "export_file: fileType=" + type_ft);
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String datestr = ft.format(System.currentTimeMillis());
        String filename = "";
        if (type_ft == 0) {
            filename = app.getExportFolder() + "/polynomial_" + datestr + ".txt";
        } else {
            filename = app.getExportFolder() + "/polynomial_" + datestr + ".htm";
        }
        Log.d(logTag, "export_file: filename=" + filename);
        int ret = ResultExporter.export(context, filename, type_ft, roots, polynomial);
        if (ret == 0) {
            DeviceInfo.showSavedFile(context, filename);
        }
    }

    public int indexOfRoot(Complex c) {
        // Compares real and imaginary parts with exact double equality and keeps scanning, so it
        // returns the last exact match, or -1 if there is none.
        int i, index = -1;
        for (i = 0; i < roots.size(); i++) {
            if ((c.getReal() == roots.get(i).getReal()) && (c.getImaginary() == roots.get(i).getImaginary())) {
                index = i;
            }
        }
        return index;
    }

    public void editRoot(final int index) {
        // c is the root before editing; replaceRoot needs it to find the old conjugate after the
        // dialog returns.
        final Complex c = roots.get(index);

        final RootInputDialog dialog = new RootInputDialog();
        dialog.init(context, this, getString(R.string.edit), c, false);
        dialog.show();
        dialog.setListener(new DialogCallback() {
            @Override
            public void onResult(String s, int result) {
                if (result == RootInputDialog.OK_RESULT) {
                    replaceRoot(index, c, dialog.getResult());
                }
            }
        });
    }

    public void onCalcClick() {
        Log.d(logTag, "onBtnCal_click: ");

        // An empty list stops here with a message, so RootSolver is only built when there is at
        // least one root.
        if (roots.size() == 0) {
            AlertUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return;
        }
        RootSolver rootSolver = new RootSolver(roots);
        // The result is kept in the field so that a later export from the dialog writes this same
        // polynomial.
        polynomial = rootSolver.solve();

        StringBuilder s = new StringBuilder();
        s.append(getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.size(); i++) {
            s.append("  " + ComplexFormatter.formatComplex(roots.get(i), 4) + "\r\n");
        }
        String message = s.toString();
        message += "\r\n" + getString(R.string.polynomial) + ":\r\n" + polynomial.toText("x");

        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.init(context, this, getString(R.string.MESSAGE),
                message, getString(R.string.OK), getString(R.string.export), R.drawable.ic_dialog_message);
        confirmDialog.show();
        confirmDialog.setListener(new DialogCallback() {
            @Override
            public void onResult(String s, int result) {
                // OK is the positive button and Export is the negative one, so only
                // NEGATIVE_RESULT opens the export choice.
                if (result == ConfirmDialog.NEGATIVE_RESULT) {
                    showExportDialog();
                }
            }
        });

    }

    public void showExportDialog() {
        final ExportDialog dialog = new ExportDialog();
        dialog.init(context, this, getString(R.string.export));
        dialog.show();
        dialog.setListener(new DialogCallback() {
            @Override
            public void onResult(String s, int result) {
                if (result == ExportDialog.OK_RESULT) {
                    exportFile(dialog.getExportType());
                }
            }
        });
    }

    /**
     * When iapData.purchased is false, adding is refused once the list holds exactly two roots.
     * Because onCreate starts the list with two, an unpurchased user must delete a root before
     * adding one. The new-root dialog opens with 1+0i, and its result goes through addRoot, which
     * also appends the conjugate of a non-real root.
     */
    public void onAddClick() {
        //check purchase
        if ((advData.iapData.purchased == false) && (roots.size() == 2)) {
            AlertUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_2roots));
            return;
        } else {
            final Complex new_root = new Complex(1, 0);
            final RootInputDialog dialog = new RootInputDialog();
            dialog.init(context, this, getString(R.string.add), new_root, true);
            dialog.show();
            dialog.setListener(new DialogCallback() {
                @Override
                public void onResult(String s, int result) {
                    if (result == RootInputDialog.OK_RESULT) {
                        addRoot(dialog.getResult());
                    }
                }
            });

        }
    }

    public void setupExtra() {
        //custom code
    }

    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            onCalcClick();
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_expansion);
        // Screens under 7 inches are locked to portrait, and larger ones keep the default
        // orientation.
        if (AndroidVersion.getScreenInches(this) >= 7) {
            //nothing

        } else {
            //force portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        initViews();
        //Activity setup
        setTitle(getString(R.string.roots_expansion));

        // The AdvData extra is required: without it the activity finishes at once, and the return
        // keeps the rest of onCreate from reading a null advData.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            advData = extras.getParcelable("AdvData");
        }
        if (advData == null) {
            finish();
            return;
        }
        // The subtitle marks the screen as a preview while the product is not purchased.
        if (!advData.iapData.purchased) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        }

        //build list of roots
        roots = new ArrayList<>();
        // The default list is the conjugate pair -2+3i and -2-3i, added directly rather than
        // through addRoot, because addRoot calls the adapter, which is only created below.
        roots.add(new Complex(-2, 3));
        roots.add(new Complex(-2, -3));
        adapter = new RootListAdapter(context, roots);
        listView.setAdapter(adapter);
        // A tap edits the root at that position and a long press asks to delete it; positions are
        // indices into roots because the adapter is built over that list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editRoot(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                confirmDelete(position);
                // Returning true consumes the long press so it is not also handled as a tap.
                return true;
            }
        });
        //custom setup
        setupExtra();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_root_expansion, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item is handled here; other items go to the base class.
        if (item.getItemId() == R.id.menu_add) {
            onAddClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
