/*
 * Parses space-separated polynomial coefficients typed by the user, renders the polynomial live
 * while typing, and on the button finds its roots with RootSolver. The coeffs and roots fields are
 * shared state: parseCoefficients resets and fills coeffs, solveRoots fills roots, and the export
 * path later writes these same arrays through ResultExporter. A SpaceCollapseWatcher on the input
 * field collapses runs of spaces and refreshes the preview on each change. onCreate needs an
 * AdvData extra, and its iapData.purchased flag limits unpurchased use to polynomials of degree
 * two or less.
 */
package com.norritec.act_calculator_control.act_root_finding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.roots_tool.MyLangCompat;
import com.norritec.roots_tool.Myapp;
import com.norritec.roots_tool.R;

import app.math.Complex;
import dialogs.ConfirmDialog;
import app.callback.DialogCallback;
import app.polynomial.CoefficientParser;
import app.polynomial.ComplexFormatter;
import app.polynomial.ExportDialog;
import app.polynomial.Polynomial;
import app.roots.ResultExporter;
import rootsolver.RootSolver;
import util.AlertUtil;
import util.AndroidVersion;
import util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Activity_root_finding extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    Button calcButton;
    TextView tvCoeName, tvResult, tvHtml;
    EditText etCoe;
    SpaceCollapseWatcher watcher;
    /**
     * Set by parseCoefficients; the result dialog and exportFile both rebuild the polynomial from
     * this array.
     */
    double[] coeffs;
    Complex[] roots;
    final String logTag = "EECAL";
    Myapp app;
    /**
     * Seeded with the current time at the end of onCreate and read in solveRoots, so solving
     * relies on onCreate having run to the end.
     */
    public Random random;
    AdvData advData;

    public Activity_root_finding() {
    }

    private Polynomial buildPolynomial() {
        return new Polynomial(coeffs);
    }

    /**
     * Uses the roots_ prefix: type_ft 0 gives .txt and any other value .htm, with the current time
     * as yyyyMMdd_HHmmss in the name. The roots array is wrapped in an ArrayList for the exporter,
     * and the saved file is shown only when ResultExporter returns 0.
     */
    public void exportFile(int type_ft) {
        Log.d(logTag, "export_file: fileType=" + type_ft);
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMMdd_HHmmss");

        String datestr = ft.format(System.currentTimeMillis());
        String filename = "";
        if (type_ft == 0) {
            filename = app.getExportFolder() + "/roots_" + datestr + ".txt";
        } else {
            filename = app.getExportFolder() + "/roots_" + datestr + ".htm";
        }
        Log.d(logTag, "export_file: filename=" + filename);
        int ret = ResultExporter.export(context, filename, type_ft, new ArrayList<>(Arrays.asList(roots)), buildPolynomial());
        if (ret == 0) {
            DeviceInfo.showSavedFile(context, filename);
        }
    }

    public void initViews() {
        calcButton = findViewById(R.id.btn_root_find); //Calc button
        calcButton.setOnClickListener(this);
        tvCoeName = findViewById(R.id.tv_coe_name);
        tvResult = findViewById(R.id.tv_result);
        etCoe = findViewById(R.id.et_coe);
        tvHtml = findViewById(R.id.tv_html);
    }

    public int parseCoefficients() {
        // Both arrays are reset first, so a blank input or a failed solve never leaves results
        // from the previous run behind.
        coeffs = new double[0];
        roots = new Complex[0];
        String cstr = etCoe.getText().toString().trim();
        // Input that is blank after trimming shows a message and returns -1, which solveRoots
        // passes on.
        if (cstr.length() == 0) {
            AlertUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return -1;
        }
        // Coefficients are split with a single space as the separator; the watcher has already
        // collapsed any repeated spaces in the field.
        coeffs = CoefficientParser.parseCoefficients(cstr, " ", 0);
        return 0;
    }


    public void openFaq() {
        // The page is chosen by the saved language code, with a matching _dark page passed as
        // html_dark. Example: language en gives faq/faq_root_finding_en.htm and
        // faq/faq_root_finding_en_dark.htm.
        String lang = PreferenceData.getLanguage(context, this);
        String path = "faq/faq_root_finding_" + lang + ".htm";
        String path_dark = "faq/faq_root_finding_" + lang + "_dark.htm";

        Bundle extras = new Bundle();
        extras.putInt("html_src", 0);
        extras.putString("html", path);
        extras.putString("html_dark", path_dark);
        extras.putString("Title", getString(R.string.faq));

        Intent myIntent = new Intent(context, Activity_webview.class);
        myIntent.putExtras(extras);
        startActivity(myIntent);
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

    public int solveRoots() {
        if (parseCoefficients() == -1) return -1;
        // When the product is not purchased, polynomials of degree above 2 are refused before any
        // solving.
        if (!advData.iapData.purchased) {
            Polynomial polynomial = new Polynomial(coeffs);
            if (polynomial.getDegree() > 2) {
                AlertUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.preview_allow_order2));
                return -1;
            }
        }


        RootSolver algo = new RootSolver();
        try {
            // The solver is also given a fresh random double from the time-seeded generator. Any
            // exception it throws shows an error and returns -1, leaving roots as the empty array
            // set by parseCoefficients.
            roots = algo.findRoots(coeffs, random.nextDouble());
        } catch (Exception e) {
            AlertUtil.showMessage(context, getString(R.string.MESSAGE), getString(R.string.ERR_IN_FINDING_ROOTS));
            return -1;
        }
        StringBuilder s = new StringBuilder();
        s.append(getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.length; i++) {
            s.append("  " + ComplexFormatter.formatComplex(roots[i], 4) + "\n");
        }
        //polynomial
        Polynomial polynomial = buildPolynomial();
        // The message shows the polynomial first and then the roots, one per line.
        String msg = getString(R.string.polynomial) + ":\r\n" + polynomial.toText("x") + "\r\n\r\n" + s.toString();

        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.init(context, this, getString(R.string.MESSAGE),
                msg, getString(R.string.OK), getString(R.string.export), R.drawable.ic_dialog_message);
        confirmDialog.show();
        confirmDialog.setListener(new DialogCallback() {
            @Override
            public void onResult(String s, int result) {
                // OK is the positive button and Export is the negative one, so only
                // NEGATIVE_RESULT leads to the export choice.
                if (result == ConfirmDialog.NEGATIVE_RESULT) {
                    showExportDialog();
                }
            }
        });
        // 0 signals that roots were found and the dialog was shown; onClick does not use the
        // value.
        return 0;
    }

    /*
    Put custom activity setup here
     */
    public void setupExtra() {
        //custom setup
    }

    /**
     * Reads the field's current text rather than its argument and parses it the way
     * parseCoefficients does, but without trimming or the empty check. It then renders the
     * polynomial as HTML into tvHtml.
     */
    public void updatePreview(String s) {
        String cstr = etCoe.getText().toString();
        double[] coeffs = CoefficientParser.parseCoefficients(cstr, " ", 0);
        Polynomial polynomial = new Polynomial(coeffs);
        String html = polynomial.toHtml("x");

        // Android N and later take the FROM_HTML_MODE_COMPACT flag; older versions only have the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvHtml.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvHtml.setText(Html.fromHtml(html));
        }
    }

    //text watcher only handle 1 field, and prevent afterTextChanged again.
    private class SpaceCollapseWatcher implements TextWatcher  // For space collapsing
    {
        String previousString = "";
        int cursorPos = 0;
        int fieldIndex;

        public SpaceCollapseWatcher(int index) {
            fieldIndex = index;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // These are one-element arrays indexed by fieldIndex, so the only valid index is 0,
            // the value onCreate passes.
            EditText[] fields = {etCoe};
            SpaceCollapseWatcher[] watchers = {watcher};
            String fstr = fields[fieldIndex].getText().toString();

            boolean found = false;
            // Replace runs until no pair of spaces is left, since one pass turns three spaces into
            // two, and a pasted run can be of any length.
            while (fstr.contains("  ")) {
                fstr = fstr.replace("  ", " ");
                found = true;
            }
            Log.d(logTag, "afterTextChanged: idx=" + fieldIndex + ", found=" + (found ? "y" : "n"));

            if (found) {
                // The listener is removed around setText so writing the collapsed text does not
                // re-enter afterTextChanged, so the preview is rebuilt here from the collapsed text.
                fields[fieldIndex].removeTextChangedListener(watchers[fieldIndex]);
                fields[fieldIndex].setText(fstr);      //setText() here will trigger afterTextChanged() again
                fields[fieldIndex].addTextChangedListener(watchers[fieldIndex]);
                updatePreview(fstr);

                // cursorPos is the start of the last edit, saved in beforeTextChanged. Example:
                // typing a space at the end of "1 " gives start 2 and text "1  ", which collapses
                // to "1 ", and the cursor goes back to 2, the end of the text.
                fields[fieldIndex].setSelection(cursorPos);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) // Save the current string and cursor position
        {
            previousString = s.toString();
            cursorPos = start;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every edit refreshes the preview, and when afterTextChanged then collapses spaces it
            // refreshes again from the corrected text.
            updatePreview(s.toString());
        }
    }


    @Override
    public void onClick(View view) {
        if (view == calcButton) {
            solveRoots();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_finding);
        // Screens under 7 inches are locked to portrait, and larger ones keep the default
        // orientation.
        if (AndroidVersion.getScreenInches(this) >= 7) {
            //nothing

        } else {
            //force portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        app = (Myapp) getApplication();

        setTitle(getString(R.string.find_root));
        initViews();
        // The AdvData extra is required: without it the activity finishes and returns before
        // advData is read.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            advData = extras.getParcelable("AdvData");
        }
        if (advData == null) {
            finish();
            return;
        }
        if (!advData.iapData.purchased) {
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        }

        // The default text is set before the watcher is added, so it triggers no watcher callback,
        // and the preview is built explicitly just after.
        etCoe.setText("1 2 2");
        //white space collapse
        watcher = new SpaceCollapseWatcher(0);
        etCoe.addTextChangedListener(watcher);
        updatePreview(etCoe.getText().toString());

        //custom setup
        setupExtra();

        random = new Random(System.currentTimeMillis());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_root_finding, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The FAQ item opens the webview page; other items go to the base class.
        if (id == R.id.menu_faq) {
            openFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
