/*
 * Enumerates calendar display modes, each storing how many week rows it shows.
 */
package unnamed;

import com.prolificinteractive.materialcalendarview.Experimental;

@Experimental
public enum CalendarMode {
    MONTHS(6),
    WEEKS(1);

    public final int weeks;

    CalendarMode(int weeks) {
        this.weeks = weeks;
    }
}
