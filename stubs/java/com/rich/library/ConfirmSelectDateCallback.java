// Stand-in for CalendarSelectView (com.rich.library, not served): told of a picked day and of the
// range confirmed.
package com.rich.library;

public interface ConfirmSelectDateCallback {
    void selectSingleDate(DayTimeEntity timeEntity);

    void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity);
}
