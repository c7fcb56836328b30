/* Stand-in for horizontalcalendar's HorizontalCalendarListener. */
package devs.mulham.horizontalcalendar;

import java.util.Date;

/**
 * Lacks the library's optional scroll and long-click callbacks.
 */
public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Date date, int position);
}
