// Stand-in for the data behind the railway servers the app calls: the data set (stubs/railway.json,
// src/main/assets/stations.txt, stubs/bookings.json) and what follows from it and the clock.
package stubs.railway;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Trains, stations and bookings, with schedule times, delays, exceptions, fares and availability. */
final class RailwayData {

    static final class Stop {
        String code, arr, dep, pf;
        int day, km;
    }

    static final class Train {
        String number, name, type, runsOn;
        List<String> classes;
        List<Stop> stops;
    }

    static final class Station {
        String StationCode, StationName, Latitude, Longitude;
    }

    static final class Passenger {
        String name, booking;
    }

    static final class Booking {
        String pnr, train, from, to;
        @SerializedName("class")
        String cls;
        int daysFromToday, bookedDaysBefore;
        List<Passenger> passengers;
    }

    /** A train's part between two of its stops (indices into stops). */
    static final class Leg {
        final Train t;
        final int from, to;

        Leg(Train t, int from, int to) {
            this.t = t;
            this.from = from;
            this.to = to;
        }
    }

    /** A cancellation (EC full, EPC partial) or diversion (ED) of a run between two stops. */
    static final class Disruption {
        final String type;
        final int from, to;

        Disruption(String type, int from, int to) {
            this.type = type;
            this.from = from;
            this.to = to;
        }
    }

    private static final class TrainFile {
        List<Train> trains;
    }

    private static final class BookingFile {
        List<Booking> bookings;
    }

    static final String[] DAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /** Class, rate per km, reservation charge, superfast charge. */
    private static final String RATES = "1A 4.10 60 75,2A 2.45 50 45,3A 1.75 40 45,3E 1.60 40 45,CC 1.40 40 45,"
            + "EC 2.80 60 75,FC 2.10 50 45,EA 3.50 60 75,SL 0.62 20 30,2S 0.38 15 15,GEN 0.28 0 15";
    private static final List<String> AC = Arrays.asList("1A", "2A", "3A", "3E", "CC", "EC", "FC", "EA");
    private static final List<String> SUPERFAST = Arrays.asList("RAJ", "SHT", "DRNT", "SF");
    /** Classes with RAC berths. */
    static final List<String> RAC = Arrays.asList("2A", "3A", "3E", "SL");

    final List<Train> trains;
    final Map<String, Station> stations = new LinkedHashMap<>();
    final List<Booking> bookings;

    RailwayData() {
        Gson gson = new Gson();
        trains = gson.fromJson(read("data.trains"), TrainFile.class).trains;
        for (Station s : gson.fromJson(read("data.stations"), Station[].class)) {
            stations.put(s.StationCode, s);
        }
        bookings = gson.fromJson(read("data.bookings"), BookingFile.class).bookings;
    }

    private static String read(String key) {
        try {
            return Files.readString(Paths.get(System.getProperty("user.dir")).resolve(StandIn.get(key)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Train train(String number) {
        for (Train t : trains) {
            if (t.number.equals(number == null ? null : number.trim())) {
                return t;
            }
        }
        return null;
    }

    static int index(Train t, String code) {
        for (int i = 0; i < t.stops.size(); i++) {
            if (t.stops.get(i).code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return i;
            }
        }
        return -1;
    }

    /** Trains that call at from and later at to, by departure time at from. */
    List<Leg> legs(String from, String to) {
        List<Leg> legs = new ArrayList<>();
        for (Train t : trains) {
            int i = index(t, from), j = index(t, to);
            if (i >= 0 && j > i) {
                legs.add(new Leg(t, i, j));
            }
        }
        legs.sort((a, b) -> depMin(a.t, a.from) % 1440 - depMin(b.t, b.from) % 1440);
        return legs;
    }

    Station station(String code) {
        return stations.get(code);
    }

    String name(String code) {
        Station s = stations.get(code);
        return s == null ? code : s.StationName;
    }

    /** How many trains of the data set call at the station. */
    int callingTrains(String code) {
        int n = 0;
        for (Train t : trains) {
            n += index(t, code) >= 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * Stations t passes without halting between its stops i and i + 1, with their km from t's start: the
     * stops of other trains between the same two stations over the same distance, by distance.
     */
    Map<String, Integer> passed(Train t, int i) {
        Stop from = t.stops.get(i), to = t.stops.get(i + 1);
        Map<String, Integer> km = new LinkedHashMap<>();
        for (Train u : trains) {
            int a = index(u, from.code), b = index(u, to.code), step = b > a ? 1 : -1;
            if (a < 0 || b < 0 || Math.abs(u.stops.get(b).km - u.stops.get(a).km) != to.km - from.km) {
                continue;
            }
            for (int k = a + step; k != b; k += step) {
                km.put(u.stops.get(k).code, from.km + Math.abs(u.stops.get(k).km - u.stops.get(a).km));
            }
        }
        Map<String, Integer> sorted = new LinkedHashMap<>();
        km.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    /** Arrival at stop i, in minutes from midnight of the run's start date (the first stop: its departure). */
    static int arrMin(Train t, int i) {
        Stop s = t.stops.get(i);
        return i == 0 ? depMin(t, 0) : (s.day - 1) * 1440 + clock(s.arr);
    }

    /** Departure from stop i, in minutes from midnight of the start date (the last stop: its arrival). */
    static int depMin(Train t, int i) {
        Stop s = t.stops.get(i);
        if (i == t.stops.size() - 1) {
            return arrMin(t, i);
        }
        int m = (s.day - 1) * 1440 + clock(s.dep);
        return i > 0 && m < arrMin(t, i) ? m + 1440 : m;
    }

    static int clock(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** Time of day "HH:mm" of a minute count. */
    static String hhmm(int minutes) {
        int m = Math.floorMod(minutes, 1440);
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /** A span of minutes as "HH:mm" (hours may pass 24). */
    static String span(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static LocalDateTime at(LocalDate start, int minutes) {
        return start.atStartOfDay().plusMinutes(minutes);
    }

    static boolean runs(Train t, LocalDate start) {
        return t.runsOn.split(",")[start.getDayOfWeek().getValue() % 7].equals("Y");
    }

    /** Start date of the run that leaves stop i on the given date. */
    static LocalDate startFor(Train t, int i, LocalDate date) {
        return date.minusDays(depMin(t, i) / 1440);
    }

    /** The first date on or after date on which a run leaves stop i, or null when none within a week. */
    static LocalDate nextDeparture(Train t, int i, LocalDate date) {
        for (int k = 0; k < 7; k++) {
            if (runs(t, startFor(t, i, date.plusDays(k)))) {
                return date.plusDays(k);
            }
        }
        return null;
    }

    /** "Y"/"N" per weekday, Sunday first, on which the train leaves stop i. */
    static String[] daysFrom(Train t, int i) {
        String[] flags = t.runsOn.split(",");
        String[] out = new String[7];
        for (int d = 0; d < 7; d++) {
            out[(d + depMin(t, i) / 1440) % 7] = flags[d];
        }
        return out;
    }

    /** A stable, non-negative hash of the parts. */
    static int hash(Object... parts) {
        int h = Arrays.asList(parts).toString().hashCode();
        h ^= h >>> 16;
        h *= 0x7feb352d;
        h ^= h >>> 15;
        return h & 0x7fffffff;
    }

    /** Delay in minutes at stop i of the run that started on start. */
    static int delay(Train t, LocalDate start, int i) {
        int h = hash("delay", t.number, start);
        int d = h % 3 == 0 ? h % 16 : 0;
        for (int k = 1; k <= i; k++) {
            d = Math.max(0, d + hash("delay", t.number, start, k) % 25 - 9);
        }
        return d;
    }

    /**
     * The disruption of the run that starts on start, or null: of the runs starting that day, ranked by a
     * hash of train and date, the first is fully cancelled (EC), the second partially cancelled (EPC) and
     * the third diverted (ED).
     */
    Disruption disruption(Train t, LocalDate start) {
        if (!runs(t, start)) {
            return null;
        }
        int rank = 0, h = hash("disruption", t.number, start), n = t.stops.size();
        for (Train other : trains) {
            int o = hash("disruption", other.number, start);
            rank += runs(other, start) && (o < h || o == h && other.number.compareTo(t.number) < 0) ? 1 : 0;
        }
        switch (rank) {
            case 0:
                return new Disruption("EC", 0, n - 1);
            case 1:
                if (n < 3) {
                    return new Disruption("EC", 0, n - 1);
                }
                int k = 1 + h % (n - 2);
                return h % 2 == 0 ? new Disruption("EPC", k, n - 1) : new Disruption("EPC", 0, k);
            case 2:
                int a = h % (n - 1);
                return new Disruption("ED", a, a + 1);
            default:
                return null;
        }
    }

    /** Fare of a class over the given distance: {total, base, reservation, superfast, GST}, or null. */
    static int[] fare(Train t, String cls, int km) {
        for (String rate : RATES.split(",")) {
            String[] f = rate.split(" ");
            if (f[0].equals(cls)) {
                int base = (int) Math.ceil(Math.max(km, 50) * Double.parseDouble(f[1]));
                int reservation = Integer.parseInt(f[2]);
                int superfast = SUPERFAST.contains(t.type) ? Integer.parseInt(f[3]) : 0;
                int gst = AC.contains(cls) ? Math.round((base + reservation + superfast) * 0.05f) : 0;
                return new int[]{base + reservation + superfast + gst, base, reservation, superfast, gst};
            }
        }
        return null;
    }

    /** Seat status of a class for the run leaving stop i on date: seats fill up as the date nears. */
    static String availability(Train t, int i, String cls, String quota, LocalDate date, LocalDateTime now) {
        LocalDate start = startFor(t, i, date);
        if (!runs(t, start)) {
            return "NOT AVAILABLE";
        }
        if (at(start, depMin(t, i)).isBefore(now)) {
            return "TRAIN DEPARTED";
        }
        long days = ChronoUnit.DAYS.between(now.toLocalDate(), date);
        int left = hash("avl", t.number, cls, quota, date) % 300 - 220 + (int) days * 6;
        if (left > 0) {
            return String.format("AVAILABLE-%04d", left);
        }
        int wait = 1 - left;
        if (RAC.contains(cls)) {
            return wait <= 30 ? "RAC " + wait : "WL " + (wait - 30);
        }
        return "WL " + wait;
    }

    /** Chance in percent that a status ends confirmed. */
    static double chance(String status) {
        double chance = status.startsWith("AVAILABLE") ? 100 : 0;
        if (status.startsWith("RAC ")) {
            chance = 96 - Integer.parseInt(status.substring(4)) * 0.5;
        } else if (status.startsWith("WL ")) {
            chance = Math.max(5, 95 - Integer.parseInt(status.substring(3)) * 1.2);
        }
        return Math.round(chance * 10) / 10.0;
    }
}
