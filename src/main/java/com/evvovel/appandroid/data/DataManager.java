/*
 * Singleton that runs one location search at a time, plus static helpers that shape venue
 * treatments and appointments for display. The helpers build RxJava pipelines and resolve them at
 * once with blockingGet, so each returns a plain list or value on the calling thread.
 * searchLocation keeps the running task in a field, so a new keyword cancels the previous
 * unfinished search before starting its own.
 */
package com.evvovel.appandroid.data;

import android.os.AsyncTask;

import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.data.utils.SearchLocationTask;
import com.evvovel.appandroid.data.utils.SearchTaskListener;
import com.evvovel.appandroid.data.utils.SearchTaskResult;
import com.evvovel.appandroid.utils.DateUtils;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class DataManager {

    private static final DataManager ourInstance = new DataManager();

    public static DataManager getInstance() {
        return ourInstance;
    }

    private DataManager() {
    }

    /**
     * Last task started by searchLocation; it is read only to cancel it when the next search
     * begins.
     */
    private AsyncTask currentSearchTask;


    public void searchLocation(List<AvailableAreasCallResult> source, String keyword, SearchTaskListener<List<SearchTaskResult<AvailableAreasCallResult>>> searchTaskListener) {
        if (currentSearchTask != null) {
            if (currentSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
                currentSearchTask.cancel(true);
            }
        }

        currentSearchTask = new SearchLocationTask(source, searchTaskListener).execute(keyword);
    }

    public static List<TwoValues<String, List<VenueTreatment>>> getTreatmentWithCategory(List<VenueTreatment> venueTreatments) {
        return getTreatmentWithCategorySearch(venueTreatments, null);
    }

    /**
     * Groups treatments by typology id and returns the groups sorted by typology name. A treatment
     * needs at least one staff member. With a non-null searchText, its lowercased name must also
     * contain the trimmed, lowercased text, and an empty searchText excludes everything; null
     * turns the name test off. Example: A and C in typology 1 named "Face" and B in typology 2
     * named "Body" give [("Body", [B]), ("Face", [A, C])].
     */
    public static List<TwoValues<String, List<VenueTreatment>>> getTreatmentWithCategorySearch(List<VenueTreatment> venueTreatments, String searchText) {
        if (venueTreatments != null) {
            HashMap<String, TwoValues<String, List<VenueTreatment>>> venueMap = new HashMap();
            for (VenueTreatment venueTreatment : venueTreatments) {
                boolean include;
                if (searchText != null) {
                    if (searchText.equals("") || !venueTreatment.getName().toLowerCase().contains(searchText.toLowerCase().trim())) {
                        include = false;
                    } else if (venueTreatment.getStaffMembers().size() > 0) {
                        include = true;
                    } else {
                        include = false;
                    }
                } else if (venueTreatment.getStaffMembers().size() > 0) {
                    include = true;
                } else {
                    include = false;
                }
                if (include) {
                    List<VenueTreatment> treatmentList;
                    TwoValues<String, List<VenueTreatment>> category = venueMap.get(venueTreatment.getTreatmentTypology().getId());
                    if (category != null) {
                        treatmentList = category.getV2();
                    } else {
                        treatmentList = new ArrayList();
                    }
                    treatmentList.add(venueTreatment);
                    // The group's list is grown in place and re-wrapped each time, so the label
                    // comes from the last treatment seen for that id.
                    venueMap.put(venueTreatment.getTreatmentTypology().getId(), new TwoValues(venueTreatment.getTreatmentTypology().getName(), treatmentList));
                }
            }
            return Observable.fromIterable(new ArrayList<>(venueMap.values())).sorted(new Comparator<TwoValues<String, List<VenueTreatment>>>() {
                @Override
                public int compare(TwoValues<String, List<VenueTreatment>> category1, TwoValues<String, List<VenueTreatment>> category2) {
                    return category1.getV1().compareTo(category2.getV1());
                }
            }).toList().blockingGet();
        }
        // A null input yields an empty list rather than null.
        return new ArrayList();
    }

    /**
     * Keeps favourite treatments that have at least one staff member, sorted by name; a null input
     * gives an empty list.
     */
    public static List<VenueTreatment> getFavoriteTreatments(List<VenueTreatment> venueTreatments) {
        if (venueTreatments != null) {
            return Observable.fromIterable(venueTreatments).filter(new Predicate<VenueTreatment>() {
                @Override
                public boolean test(VenueTreatment treatment) throws Exception {
                    if (treatment.getStaffMembers().size() <= 0) {
                        return false;
                    }
                    return treatment.getFavorite();
                }
            }).sorted(new Comparator<VenueTreatment>() {
                @Override
                public int compare(VenueTreatment treatment1, VenueTreatment treatment2) {
                    return treatment1.getName().compareTo(treatment2.getName());
                }
            }).toList().blockingGet();
        }
        return new ArrayList();
    }

    /**
     * Returns the first appointment in list order whose state code is at most Appointment.MISSED,
     * or null when none qualifies.
     */
    public static Appointment getFirstValidAppointment(List<Appointment> appointmentList) {
        for (Appointment appointment : appointmentList) {
            if (appointment.getStateAsInt() <= Appointment.MISSED) {
                return appointment;
            }
        }
        return null;
    }

    /**
     * firstElement yields an empty Maybe when no result holds a valid appointment, and blockingGet
     * then returns null.
     */
    public static AppointmentsResult getFirstValidAppointmentResult(List<AppointmentsResult> appointmentListResult) {
        return Observable.fromIterable(appointmentListResult).filter(new Predicate<AppointmentsResult>() {
            @Override
            public boolean test(AppointmentsResult appointmentsResult) throws Exception {
                return getFirstValidAppointment(appointmentsResult.getAppointments()) != null;
            }
        }).firstElement().blockingGet();
    }

    /**
     * Keeps results that have a valid appointment and whose time label is not "past" in any letter
     * case. It then returns the last one in input order, or null when none remains, so which
     * result counts as closest depends on how the list is ordered.
     */
    public static AppointmentsResult getClosestValidAppointmentResult(List<AppointmentsResult> appointmentListResult) {
        return Observable.fromIterable(appointmentListResult).filter(new Predicate<AppointmentsResult>() {
            @Override
            public boolean test(AppointmentsResult appointmentsResult) throws Exception {
                return getFirstValidAppointment(appointmentsResult.getAppointments()) != null;
            }
        }).filter(new Predicate<AppointmentsResult>() {
            @Override
            public boolean test(AppointmentsResult appointmentsResult) throws Exception {
                return !appointmentsResult.getTime().toLowerCase().equals("past");
            }
        }).lastElement().blockingGet();
    }

    /**
     * Both instants are truncated to midnight before counting, so whole calendar days are
     * compared. Now at 23:00 and an appointment at 01:00 the next day give 1, and an earlier date
     * gives a negative count.
     */
    public static int daysTillAppointmentResult(AppointmentsResult appointmentsResult) {
        DateTime now = new DateTime();
        DateTime date = new DateTime(DateUtils.getDateForString(appointmentsResult.getDate()));
        return Days.daysBetween(now.withTimeAtStartOfDay(), date.withTimeAtStartOfDay()).getDays();
    }

    public static String getStringForRatingCounts(Integer counts) {
        return counts != null ? String.valueOf(counts) : "0";
    }

    /**
     * Truncates toward zero after float division: counts 1 of total 3 gives 33.33, returned as 33,
     * and counts 3 of total 12 gives 25.
     */
    public static int getPercentageForRatingCounts(Integer total, Integer counts) {
        if (counts == null || total == null) {
            return 0;
        }
        return (int) (100.0f * (((float) counts.intValue()) / ((float) total.intValue())));
    }
}
