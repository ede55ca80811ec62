/*
 * Supplies the day cells of one month's grid. Leading cells pad the first week up to the month's
 * first-day offset and are hidden; the remaining cells show day numbers. getCount, getItem and
 * getView each map a position to a day by subtracting getFirstDayIndex, so the position equal to
 * the offset is day 1. getView styles each real day through a lazily built DayStyles cache,
 * checking the constraints' validator first, then the selector's selected days, then today's date.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarDayAdapter extends BaseAdapter {

    /**
     * Maximum of Calendar field 4, WEEK_OF_MONTH, on the calendar that
     * Preconditions.getUtcCalendar returns.
     */
    public static final int MAX_WEEKS = Preconditions.getUtcCalendar().getMaximum(4);

    public final CalendarMonth month;
    public final DateConstraints calendarConstraints;

    public DayStyles styleCache;
    public final DaySelector<?> dateSelector;


    public CalendarDayAdapter(
            CalendarMonth month, DaySelector<?> dateSelector, DateConstraints calendarConstraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        this.calendarConstraints = calendarConstraints;
    }

    public int getFirstDayIndex() {
        return month.getFirstDayOffset();
    }

    public int getLastDayIndex() {
        return getFirstDayIndex() + month.daysInMonth - 1;
    }

    @Override
    public int getCount() {
        // Example: an offset of 3 and 30 days give 33 cells; positions 0 to 2 are padding and
        // position 32 is the 30th.
        return month.daysInMonth + getFirstDayIndex();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Long getItem(int year) {
        // Padding and out-of-range positions yield null, which getView uses to skip styling. A
        // valid position becomes that day's millis, computed on a copy of firstOfMonth.
        if (year < month.getFirstDayOffset() || year > getLastDayIndex()) {
            return null;
        }
        Calendar calendar = Preconditions.copyCalendar(month.firstOfMonth);
        calendar.set(Calendar.DAY_OF_MONTH, year - month.getFirstDayOffset() + 1);
        return calendar.getTimeInMillis();
    }

    @Override
    public long getItemId(int year) {
        // Row index of the cell: with 7 days per week, position 10 has id 1.
        return year / month.daysInWeek;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Built once from the first parent's context and reused for every later cell.
        if (styleCache == null) {
            styleCache = new DayStyles(context);
        }

        TextView dayTextView = (TextView) convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            dayTextView = (TextView) inflater.inflate(LayoutIds.mtrl_calendar_day, parent, false);
        }

        final int dayIndex = position - getFirstDayIndex();
        if (dayIndex >= 0 && dayIndex < month.daysInMonth) {
            final int day = dayIndex + 1;
            dayTextView.setTag(month);
            dayTextView.setText(String.valueOf(day));

            long timeInMillis = month.getDayMillis(day);
            // Days in the current year get a description without the year, while days in other
            // years include it. API 24 and above use a skeleton pattern; older versions use the
            // full date format.
            if (month.year == CalendarMonth.current().year) {
                Locale locale = Locale.getDefault();
                dayTextView.setContentDescription(Build.VERSION.SDK_INT >= 24
                        ? Preconditions.getSkeletonFormat("MMMEd", locale).format(new Date(timeInMillis))
                        : Preconditions.getFullDateFormat(locale).format(new Date(timeInMillis)));
            } else {  // set day of month including year
                Locale locale = Locale.getDefault();
                dayTextView.setContentDescription(Build.VERSION.SDK_INT >= 24
                        ? Preconditions.getSkeletonFormat("yMMMEd", locale).format(new Date(timeInMillis))
                        : Preconditions.getFullDateFormat(locale).format(new Date(timeInMillis)));
            }
            dayTextView.setVisibility(View.VISIBLE);
            dayTextView.setEnabled(true);
        } else {  // Hide the offsetting grid cells
            dayTextView.setVisibility(View.GONE);
            dayTextView.setEnabled(false);
        }

        Long day = getItem(position);
        if (day == null) {
            return dayTextView;
        }

        // The validator is cast to SimpleDayValidator, so any other validator type throws
        // ClassCastException here.
        if (((SimpleDayValidator) calendarConstraints.getValidator()).isValid(day)) {
            // Customize styling
            dayTextView.setEnabled(true);
            boolean shouldStyleAsSelected = false;
            for (Long selected : dateSelector.getSelectedDays()) {
                // Days are compared by canonicalDay, so different times within one day still
                // match. The selected style takes precedence over today's style.
                if (Preconditions.canonicalDay(day) == Preconditions.canonicalDay(selected)) {
                    shouldStyleAsSelected = true;
                    styleCache.selectedDay.applyTo(dayTextView);
                    break;
                }
            }

            if (shouldStyleAsSelected) {
                // Already styled as selected.
            } else if (Preconditions.getTodayCalendar().getTimeInMillis() == day) {
                styleCache.today.applyTo(dayTextView);
            }
            //Default style
            else {
                styleCache.day.applyTo(dayTextView);
            }

        } else {  // not selectable
            dayTextView.setEnabled(false);
            styleCache.invalidDay.applyTo(dayTextView);
        }
        return dayTextView;
    }

}
