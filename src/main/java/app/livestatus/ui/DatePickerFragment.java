/*
 * Offers a date as one of five radio buttons: two days ago, yesterday, today and tomorrow, each
 * labelled with a date formatted by AppUtils.dayFormat, plus radio1, which is the fallback for any
 * other date. onCreateDialog inflates the layout, labels the buttons, pre-checks the button for
 * the "selectedDate" argument, and only then registers itself as the change listener. A later
 * change sends the option number 1 to 5 to listener and closes the dialog.
 */
package app.livestatus.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velrelio.irctc.R;

import app.ads.AppUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * This date picker suggests dates which are near the present date and lets you pick one of them.
 */
public final class DatePickerFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned by the caller; when null, a selection only dismisses the dialog.
     */
    public DateSelectedListener listener;
    public interface DateSelectedListener {
        void onDateSelected(int option);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog from the superclass is discarded; the one built below is returned instead.
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view =inflater.inflate(R.layout.livestatus_custom_picker, null);
        TextView title =view.findViewById(R.id.fragment_share_titele);
        LinearLayout cancel =view.findViewById(R.id.cancel);
        RadioGroup mRadioGroup =view.findViewById(R.id.radio_group);
            mRadioGroup.setVisibility(View.VISIBLE);
            title.setText( getString(R.string.date_text) + " ");
        RadioButton radio1=   view.findViewById(R.id.radio1);
        RadioButton radio2=   view.findViewById(R.id.radio2);
        RadioButton radio3=   view.findViewById(R.id.radio3);
        RadioButton radio4=   view.findViewById(R.id.radio4);
        RadioButton radio5=   view.findViewById(R.id.radio5);

        try {
            String bYesterday = getString(R.string.b_yesterday);
            // Each offset day is today formatted with shortDateFormat, shifted by AppUtils.addDays
            // on that string, parsed back, then formatted with dayFormat; -2 gives the day before
            // yesterday.
            radio2.setText(bYesterday + " (" + AppUtils.dayFormat.format(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(new Date()), -2))) + ")");
            String yesterday = getString(R.string.yesterday);
            radio3.setText(yesterday + " (" + AppUtils.dayFormat.format(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(new Date()), -1))) + ")");
            String today = getString(R.string.today);
            radio4.setText(today + " (" + AppUtils.dayFormat.format(new Date()) + ")");
            String tomorrow = getString(R.string.tomorrow);
            radio5.setText(tomorrow + " (" + AppUtils.dayFormat.format(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(new Date()), 1))) + ")");
        } catch (ParseException e) {
            // Rethrows the ParseException as is, so a format mismatch fails dialog creation.
            throw sneakyThrow(e);
        }
        try {

            // Date.equals compares milliseconds, so the argument parsed with longDateFormat
            // matches only if it gives the same instant as the shortDateFormat round-trip of that
            // day.
            Date dt = AppUtils.longDateFormat.parse((this.getArguments().getString("selectedDate")));
            int id = 0;
            if (dt.equals(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(new Date()), -2)))) {
                id = radio2.getId();
            } else if (dt.equals(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(new Date()), -1)))) {
                id = radio3.getId();
            }
             else if (dt.equals(AppUtils.shortDateFormat.parse((AppUtils.shortDateFormat.format(new Date()))))) {
                id = radio4.getId();
            }
             else if (dt.equals(AppUtils.shortDateFormat.parse(AppUtils.addDays(AppUtils.shortDateFormat.format(new Date()), 1)))) {
                id = radio5.getId();
            }


                else {
                // Any date outside the four offsets checks radio1.
                id = radio1.getId();
            }
            mRadioGroup.check(id);
        } catch (Exception ex) {
            Log.d("ERROR",ex.toString());
        }

        // Registered after the pre-check so setting the initial button does not report a selection
        // and dismiss the dialog.
        mRadioGroup.setOnCheckedChangeListener(this);

        cancel.setOnClickListener(v -> {
                dismiss();
        });

        builder.setView(view);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.radio1 && listener!=null){
            // Button radioN reports option N, so radio1 through radio5 map to 1 through 5.
            listener.onDateSelected(1);
            group.check(checkedId);
        }
        else if(checkedId == R.id.radio2 && listener!=null){
            listener.onDateSelected(2);
            group.check(checkedId);
        }
        else if(checkedId == R.id.radio3 && listener!=null){
            listener.onDateSelected(3);
            group.check(checkedId);
        }
        else if(checkedId == R.id.radio4 && listener!=null){
            listener.onDateSelected(4);
            group.check(checkedId);
        }
        else if(checkedId == R.id.radio5 && listener!=null){
            listener.onDateSelected(5);
            group.check(checkedId);
        }
        // Dismisses on every change, including when listener is null.
        dismiss();
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the checked exception escapes
        // without a throws clause; the RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }
}
