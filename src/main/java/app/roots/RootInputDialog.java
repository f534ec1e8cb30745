/*
 * Shows a modal dialog for entering one root as a real or complex number, prefilled from a given
 * value, and hands the entered value back through a DialogCallback. init builds the dialog and
 * checks the real or complex radio button depending on whether the given value's imaginary part is
 * exactly zero. The radio group's change listener keeps the imaginary field enabled only while the
 * complex option is selected. show fills both fields and installs the button handlers. After the
 * callback gets OK_RESULT, the caller reads the new value with getResult.
 */
package app.roots;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norritec.roots_tool.R;

import java.util.Locale;

import app.callback.DialogCallback;
import app.math.Complex;
import app.util.AppUtil;

public class RootInputDialog implements RadioGroup.OnCheckedChangeListener {
    public static int OK_RESULT=0;
    public static int CANCEL_RESULT=1;

    String title;
    AlertDialog.Builder builder;
    View view;
    RadioGroup typeGroup;
    EditText realInput ,imagInput;
    Complex result;
    /**
     * Must not be null, because init reads its imaginary part and refreshInputs formats both of
     * its parts.
     */
    Complex initial;
    Boolean complexEnabled;
    /**
     * Callback notified when the dialog is closed
     */
    private DialogCallback listener;

    /**
     * parent context and activity
     */
    Context context;
    Activity activity;

    public void init(Context context,Activity a,String title, Complex src, boolean editable)
    {
        this.context=context;
        this.activity=a;
        this.title=title;
        this.initial =src;
        complexEnabled=editable;
        builder=new AlertDialog.Builder(context);
        builder.setTitle(title);
        view= a.getLayoutInflater().inflate(R.layout.dialog_root_input, null);
        builder.setView(view);

        typeGroup=view.findViewById(R.id.rg_type);
        realInput = view.findViewById(R.id.et_input_re);
        imagInput = view.findViewById(R.id.et_input_im);

        // Registered before check is called, so that a change made by the check below already runs
        // onCheckedChanged and sets whether the imaginary field is enabled.
        typeGroup.setOnCheckedChangeListener(this);
        if (src.getImaginary()==0.0) {
            typeGroup.check(R.id.rad_real);
        } else {
            typeGroup.check(R.id.rad_complex);
        }

        RadioButton rad_real = view.findViewById(R.id.rad_real);
        RadioButton rad_complex= view.findViewById(R.id.rad_complex);
        // When editing is not allowed, only the real/complex choice is locked; the real part field
        // stays editable.
        if (editable==true) {
            typeGroup.setEnabled(true);
            rad_real.setEnabled(true);
            rad_complex.setEnabled(true);
        } else {
            typeGroup.setEnabled(false);
            rad_real.setEnabled(false);
            rad_complex.setEnabled(false);
        }
    }

    public void show()
    {
        refreshInputs();

        builder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        final android.app.AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        dialog.show();
        // This handler is set on the shown dialog's button and replaces the builder's empty one,
        // so the dialog closes only through the dismiss call here. The buttons exist only after
        // show. setListener must have been called before either button is pressed.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String re_str,im_str;
                double re=0,im=0;

                re_str = realInput.getText().toString().trim();
                im_str = imagInput.getText().toString().trim();

                // The two parts are parsed with different second arguments: 1.0 for the real part
                // and 0.0 for the imaginary part. With the real option checked, any imaginary
                // input is dropped, so entries of 2 and 3 give 2 + 0i.
                re= AppUtil.parseDouble(re_str,1.0);
                im= AppUtil.parseDouble(im_str,0.0);
                if (R.id.rad_complex == typeGroup.getCheckedRadioButtonId()) {
                    result = new Complex(re,im);
                } else {
                    result = new Complex(re,0.0);
                }
                dialog.dismiss();
                listener.onResult("",OK_RESULT);

            }
        });

        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.onResult("",CANCEL_RESULT);

            }
        });
    }

    public void refreshInputs()
    {

        // Repeats the enabled-state rule of onCheckedChanged for the radio button that is checked
        // when show runs.
        if (R.id.rad_complex == typeGroup.getCheckedRadioButtonId()) {
            imagInput.setEnabled(true);
        } else {
            imagInput.setEnabled(false);
        }
        realInput.setText(String.format(Locale.getDefault(),"%.3f",initial.getReal()));
        imagInput.setText(String.format(Locale.getDefault(),"%.3f",initial.getImaginary()));
    }
    /**
     * Null until OK has been pressed once.
     */
    public Complex getResult() { return result;}
    public void setListener(DialogCallback l)
    {
        this.listener = l;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        if (R.id.rad_complex == typeGroup.getCheckedRadioButtonId()) {
            imagInput.setEnabled(true);
        } else {
            imagInput.setEnabled(false);
        }
    }
}
