package app.ads;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Journey date picker: shows a DatePickerDialog on today and writes the picked day into the
 * target field as dd-MM-yyyy (AppUtils.shortDateFormat), the form the search screen parses.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private final AppCompatEditText target;

    public DatePickerFragment(AppCompatEditText target) {
        this.target = target;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no offset is
        // applied.
        return new DatePickerDialog(requireActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The picked month is zero-based too, matching Calendar.set. Only year, month and day are
        // set, and the time of day stays at the current time.
        calendar.set(year, month, dayOfMonth);
        target.setText(AppUtils.shortDateFormat.format(calendar.getTime()));
    }
}
