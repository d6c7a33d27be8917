// Stand-in for the replies of the railway servers the app calls: each one computed from the request,
// the data set and the clock, in the shapes the app's callbacks parse.
package stubs.railway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.railway.RailwayData.Booking;
import stubs.railway.RailwayData.Disruption;
import stubs.railway.RailwayData.Leg;
import stubs.railway.RailwayData.Passenger;
import stubs.railway.RailwayData.Station;
import stubs.railway.RailwayData.Train;

import static stubs.railway.RailwayData.arrMin;
import static stubs.railway.RailwayData.at;
import static stubs.railway.RailwayData.depMin;
import static stubs.railway.RailwayData.hhmm;

/** One method per service; JSON by Gson, erail's text with the delimiters below. */
final class Replies {

    /** erail text: between records, between fields of a fare row, between the fare blocks of field 41. */
    static final String RECORD = "^", FIELD = "~", FARE_BLOCK = "@";
    /** Classes of the fare blocks 0..16 of erail's field 41 (AppUtils.getClassName). */
    private static final List<String> FARE_CLASSES = Arrays.asList("", "", "1A", "2A", "3A", "CC", "FC", "SL", "2S",
            "3E", "GEN", "EC", "EA", "", "", "", "");
    private static final Map<String, String> TYPE_NAMES = Map.of("RAJ", "Rajdhani", "SHT", "Shatabdi", "DRNT",
            "Duronto", "SF", "Superfast");
    private static final Map<String, String> COACH = Map.of("1A", "H", "2A", "A", "3A", "B", "3E", "M", "SL", "S",
            "CC", "C", "EC", "E", "2S", "D", "FC", "F", "EA", "K");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    private static final DateTimeFormatter D_MON_Y = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final RailwayData data;

    Replies(RailwayData data) {
        this.data = data;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static String json(Object o) {
        return GSON.toJson(o);
    }

    private static LocalDateTime now() {
        return LocalDateTime.now();
    }

    private static String text(String s) {
        return s.replaceAll("[,^~@|]", " ");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** The first date that parses with one of the patterns, else today. */
    private static LocalDate date(String s, String... patterns) {
        for (String p : patterns) {
            try {
                return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern(p, Locale.US));
            } catch (RuntimeException e) {
                // next pattern
            }
        }
        return LocalDate.now();
    }

    // ---- www.irctc.co.in -------------------------------------------------------------------------

    String trainList() {
        List<String> rows = new ArrayList<>();
        for (Train t : data.trains) {
            rows.add(t.number + "- " + t.name);
        }
        return json(obj("data", rows));
    }

    /** Trains leaving srcStn on jrnyDate (yyyyMMdd) for destStn. */
    String searchTrains(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String from = str(req, "srcStn").toUpperCase(Locale.US), to = str(req, "destStn").toUpperCase(Locale.US);
        LocalDate date = date(str(req, "jrnyDate"), "yyyyMMdd");
        List<Object> list = new ArrayList<>();
        for (Leg leg : data.legs(from, to)) {
            Train t = leg.t;
            if (!RailwayData.runs(t, RailwayData.startFor(t, leg.from, date))) {
                continue;
            }
            String[] days = RailwayData.daysFrom(t, leg.from);
            list.add(obj("trainNumber", t.number, "trainName", t.name, "fromStnCode", from, "toStnCode", to,
                    "departureTime", hhmm(depMin(t, leg.from)), "arrivalTime", hhmm(arrMin(t, leg.to)),
                    "distance", String.valueOf(t.stops.get(leg.to).km - t.stops.get(leg.from).km),
                    "duration", RailwayData.span(arrMin(t, leg.to) - depMin(t, leg.from)),
                    "runningSun", days[0], "runningMon", days[1], "runningTue", days[2], "runningWed", days[3],
                    "runningThu", days[4], "runningFri", days[5], "runningSat", days[6],
                    "avlClasses", t.classes, "flexiFlag", "N", "atasOpted", "N"));
        }
        if (list.isEmpty()) {
            return json(obj("errorMessage", "No direct trains from " + from + " to " + to + " on "
                    + date.format(DMY)));
        }
        return json(obj("trainBtwnStnsList", list, "quotaList", Arrays.asList("GN", "TQ", "PT", "LD", "SS"),
                "timeStamp", String.valueOf(System.currentTimeMillis())));
    }

    // ---- erail.in --------------------------------------------------------------------------------

    /** Header, then one ','-separated record of 63 fields per train, records separated by '^'. */
    String erailTrains(String from, String to) {
        List<Leg> legs = data.legs(from, to);
        if (legs.isEmpty()) {
            return "No direct trains found between " + from + " and " + to;
        }
        StringBuilder sb = new StringBuilder(legs.size() + " trains," + from + "," + to);
        for (Leg leg : legs) {
            Train t = leg.t;
            int km = t.stops.get(leg.to).km - t.stops.get(leg.from).km;
            String[] f = new String[63];
            Arrays.fill(f, "");
            f[0] = t.number;
            f[1] = text(t.name);
            f[6] = text(data.name(t.stops.get(leg.from).code));
            f[7] = t.stops.get(leg.from).code;
            f[8] = text(data.name(t.stops.get(leg.to).code));
            f[9] = t.stops.get(leg.to).code;
            f[10] = hhmm(depMin(t, leg.from));
            f[11] = hhmm(arrMin(t, leg.to));
            f[12] = RailwayData.span(arrMin(t, leg.to) - depMin(t, leg.from));
            f[13] = String.join("", RailwayData.daysFrom(t, leg.from));
            f[39] = String.valueOf(km);
            List<String> blocks = new ArrayList<>(), classes = new ArrayList<>();
            for (String cls : FARE_CLASSES) {
                int[] fare = t.classes.contains(cls) ? RailwayData.fare(t, cls, km) : null;
                blocks.add(fare == null ? "" : String.valueOf(fare[0]));
                if (fare != null) {
                    classes.add(cls + ":" + fare[0]);
                }
            }
            f[41] = String.join(FARE_BLOCK, blocks);
            f[62] = String.join("|", classes);
            sb.append(RECORD).append(String.join(",", f));
        }
        return sb.toString();
    }

    /** Header "FARE~from~time~to~message", then per train 42 '~'-separated fields: 0 number, 21 name, 41 fares. */
    String erailFares(String from, String to) {
        List<Leg> legs = data.legs(from, to);
        if (legs.isEmpty()) {
            return "No direct trains found between " + from + " and " + to;
        }
        StringBuilder sb = new StringBuilder(String.join(FIELD, "FARE", from, now().format(
                DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")), to, "Fares of " + legs.size() + " trains"));
        for (Leg leg : legs) {
            Train t = leg.t;
            int km = t.stops.get(leg.to).km - t.stops.get(leg.from).km;
            String[] f = new String[42];
            Arrays.fill(f, "");
            f[0] = t.number;
            f[21] = text(t.name);
            List<String> blocks = new ArrayList<>();
            for (String cls : FARE_CLASSES) {
                int[] fare = t.classes.contains(cls) ? RailwayData.fare(t, cls, km) : null;
                // total,base,reservation,superfast,GST,km; ",,,,," when the train has no such class
                blocks.add(fare == null ? ",,,,," : fare[0] + "," + fare[1] + "," + fare[2] + "," + fare[3] + ","
                        + fare[4] + "," + km);
            }
            f[41] = String.join(FARE_BLOCK, blocks);
            sb.append(RECORD).append(String.join(FIELD, f));
        }
        return sb.toString();
    }

    // ---- irctc.corover.ai ------------------------------------------------------------------------

    /** Six running days from journeyDate (yyyyMMdd, "" = today) of one class. */
    String seatAvailability(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String cls = req.getAsJsonArray("avlClasses").get(0).getAsString();
        String number = str(req, "trainNumber"), quota = str(req, "jQuota");
        Train t = data.train(number);
        int i = t == null ? -1 : RailwayData.index(t, str(req, "from"));
        int j = t == null ? -1 : RailwayData.index(t, str(req, "to"));
        if (i < 0 || j <= i) {
            return json(obj("trainNumber", number, "error", "Train " + number + " does not run from "
                    + str(req, "from") + " to " + str(req, "to")));
        }
        Map<String, Object> root = obj("trainNo", t.number, "trainName", t.name, "from", t.stops.get(i).code,
                "to", t.stops.get(j).code, "enqClass", cls, "quota", quota);
        int km = t.stops.get(j).km - t.stops.get(i).km;
        int[] fare = t.classes.contains(cls) ? RailwayData.fare(t, cls, km) : null;
        if (fare == null) {
            root.put("errorMessage", "Class " + cls + " is not available in train " + t.number);
        } else {
            LocalDateTime now = now();
            LocalDate day = date(str(req, "journeyDate"), "yyyyMMdd");
            day = day.isBefore(now.toLocalDate()) ? now.toLocalDate() : day;
            List<Object> days = new ArrayList<>();
            while (days.size() < 6 && (day = RailwayData.nextDeparture(t, i, day)) != null) {
                days.add(obj("availablityDate", day.getDayOfMonth() + "-" + day.getMonthValue() + "-" + day.getYear(),
                        "availablityStatus", RailwayData.availability(t, i, cls, quota, day, now)));
                day = day.plusDays(1);
            }
            root.putAll(obj("distance", String.valueOf(km), "baseFare", String.valueOf(fare[1]),
                    "reservationCharge", String.valueOf(fare[2]), "superfastCharge", String.valueOf(fare[3]),
                    "serviceTax", String.valueOf(fare[4]), "totalFare", String.valueOf(fare[0]),
                    "totalCollectibleAmount", String.valueOf(fare[0]), "errorMessage", null, "avlDayList", days));
        }
        Map<String, Object> reply = obj(cls, root);
        reply.putAll(obj("trainNumber", t.number, "error", null));
        return json(reply);
    }

    // ---- service 1: signed, encrypted envelope ---------------------------------------------------

    /** Opens {"jsonIn":SIG}, answers the query inside, and seals the answer the same way. */
    String envelope(String body, Headers headers) {
        String query = StandIn.openRequest(JsonParser.parseString(body).getAsJsonObject().get("jsonIn").getAsString());
        Map<String, String> q = RailwayServer.params(query, false);
        String reply;
        if (query == null) {
            reply = json(obj("AlertMsg", "Invalid request signature"));
        } else if (headers != null && !StandIn.get("provider.1").equals(headers.getFirst("Host"))) {
            reply = json(obj("AlertMsg", "Unknown host " + headers.getFirst("Host")));
        } else if (headers != null && headers.keySet().stream().noneMatch(k -> k.matches("(?i)meta[0-9A-F]{16}")
                && headers.getFirst(k).matches("[0-9A-F]{32}"))) {
            reply = json(obj("AlertMsg", "Missing request key"));
        } else {
            switch (q.getOrDefault("subService", "")) {
                case "GetServiceScheduleJson":
                    reply = schedule(q.get("trainNo"), q.getOrDefault("startDate", ""));
                    break;
                case "TrainsAtStationJson":
                    reply = trainsAtStation(q.get("jStation"), q.getOrDefault("nHr", "2"),
                            q.getOrDefault("jToStation", ""));
                    break;
                case "ExceptionalTrains":
                    reply = exceptionalTrains(q.getOrDefault("excpType", ""), q.getOrDefault("excpDateType", ""));
                    break;
                default:
                    reply = json(obj("AlertMsg", "Unknown service " + q.get("subService")));
            }
        }
        return json(obj("jsonIn", StandIn.sealReply(reply)));
    }

    /** Timetable of a train (TrainRoutRoot); startDate dd-MMM-yyyy names the run's weekdays. */
    private String schedule(String number, String startDate) {
        Train t = data.train(number);
        if (t == null) {
            return json(obj("AlertMsg", "Train " + number + " not found"));
        }
        LocalDate start = date(startDate, "dd-MMM-yyyy");
        int last = t.stops.size() - 1;
        List<Object> stations = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            int day = arrMin(t, i) / 1440;
            stations.add(obj("Sr", String.valueOf(i + 1), "StationCode", t.stops.get(i).code,
                    "StationName", data.name(t.stops.get(i).code),
                    "STA", i == 0 ? "SRC" : hhmm(arrMin(t, i)), "STD", i == last ? "DSTN" : hhmm(depMin(t, i)),
                    "Day", String.valueOf(day + 1),
                    "DayOfRun", RailwayData.DAYS[start.plusDays(day).getDayOfWeek().getValue() % 7],
                    "Distance", String.valueOf(t.stops.get(i).km)));
        }
        return json(obj("AlertMsg", "", "TrainNumber", t.number, "TrainName", t.name,
                "Source", t.stops.get(0).code, "SourceName", data.name(t.stops.get(0).code),
                "Destination", t.stops.get(last).code, "DestinationName", data.name(t.stops.get(last).code),
                "DaysOfRun", runningDays(t), "TrainType", t.type,
                "TrainTypeDesc", TYPE_NAMES.getOrDefault(t.type, t.type),
                "stations", stations));
    }

    private static String runningDays(Train t) {
        List<String> days = new ArrayList<>();
        String[] flags = t.runsOn.split(",");
        for (int d = 0; d < 7; d++) {
            if (flags[d].equals("Y")) {
                days.add(RailwayData.DAYS[d]);
            }
        }
        return String.join(",", days);
    }

    /** Trains at a station from now until nHr hours ahead (StationStatus), by expected arrival. */
    private String trainsAtStation(String code, String hours, String toCode) {
        code = code == null ? "" : code.trim().toUpperCase(Locale.US);
        toCode = toCode.trim().toUpperCase(Locale.US);
        if (data.station(code) == null) {
            return json(obj("AlertMsg", "Station " + code + " not found"));
        }
        int hrs = Integer.parseInt(hours.trim());
        LocalDateTime now = now(), until = now.plusHours(hrs);
        List<Object[]> due = new ArrayList<>();
        for (Train t : data.trains) {
            int i = RailwayData.index(t, code), last = t.stops.size() - 1;
            if (i < 0 || !toCode.isEmpty() && RailwayData.index(t, toCode) <= i) {
                continue;
            }
            for (int back = 0; back <= 3; back++) {
                LocalDate start = now.toLocalDate().minusDays(back);
                Disruption x = data.disruption(t, start);
                if (!RailwayData.runs(t, start) || x != null && x.type.equals("EC")) {
                    continue;
                }
                int d = RailwayData.delay(t, start, i);
                LocalDateTime arr = at(start, arrMin(t, i) + d), dep = at(start, depMin(t, i) + d);
                if (dep.isBefore(now) || arr.isAfter(until)) {
                    continue;
                }
                String delay = d == 0 ? "RT" : RailwayData.span(d);
                due.add(new Object[]{arr, obj("TrainNumber", t.number, "TrainName", t.name, "TrainType", t.type,
                        "Platform", t.stops.get(i).pf, "Source", t.stops.get(0).code,
                        "SourceName", data.name(t.stops.get(0).code), "Destination", t.stops.get(last).code,
                        "DestinationName", data.name(t.stops.get(last).code),
                        "STA", i == 0 ? "SRC" : hhmm(arrMin(t, i)), "ETA", i == 0 ? "SRC" : hhmm(arrMin(t, i) + d),
                        "STD", i == last ? "DSTN" : hhmm(depMin(t, i)),
                        "ETD", i == last ? "DSTN" : hhmm(depMin(t, i) + d),
                        "DelayArr", i == 0 ? "RT" : delay, "DelayDep", i == last ? "RT" : delay)});
            }
        }
        due.sort((a, b) -> ((LocalDateTime) a[0]).compareTo((LocalDateTime) b[0]));
        List<Object> trains = new ArrayList<>();
        for (Object[] row : due) {
            trains.add(row[1]);
        }
        String name = data.name(code);
        return json(obj("AlertMsg", trains.isEmpty() ? "No trains at " + name + " in the next " + hrs + " hours" : "",
                "Station", code, "StationName", name, "NextHr", String.valueOf(hrs),
                "TotalTrains", String.valueOf(trains.size()), "ToStation", toCode,
                "ToStationName", toCode.isEmpty() ? "" : data.name(toCode), "TrainsAtStation", trains));
    }

    /** Cancelled (EC full, EPC partial) or diverted (ED) runs starting yesterday (YS), today (TD) or tomorrow (TM). */
    private String exceptionalTrains(String type, String dateType) {
        int offset = Arrays.asList("YS", "TD", "TM").indexOf(dateType) - 1;
        String kind = Map.of("EC", "fully cancelled", "EPC", "partially cancelled", "ED", "diverted").get(type);
        if (offset < -1 || kind == null) {
            return json(obj("AlertMsg", "Unknown exception type " + type + "/" + dateType));
        }
        LocalDate date = LocalDate.now().plusDays(offset);
        List<Object> trains = new ArrayList<>();
        for (Train t : data.trains) {
            Disruption x = data.disruption(t, date);
            if (x == null || !x.type.equals(type)) {
                continue;
            }
            String src = t.stops.get(0).code, dst = t.stops.get(t.stops.size() - 1).code;
            String from = t.stops.get(x.from).code, to = t.stops.get(x.to).code;
            trains.add(obj("TrainNumber", t.number, "TrainName", t.name, "Source", src, "SourceName", data.name(src),
                    "Destination", dst, "DestinationName", data.name(dst), "CancelFrom", from,
                    "CancelFromName", data.name(from), "CancelTo", to, "CancelToName", data.name(to),
                    "StartDate", date.format(D_MON_Y), "DepTimeSource", hhmm(depMin(t, 0))));
        }
        return json(obj("AlertMsg", trains.isEmpty() ? "No " + kind + " trains on " + date.format(D_MON_Y) : "",
                "ExcpType", type, "ExcpDateType", dateType, "ExcpStartDate", date.format(D_MON_Y),
                "ExcpTrains", trains));
    }

    // ---- service 2: running status ---------------------------------------------------------------

    /**
     * Where the running status of a run is asked (APICallData, for a GetLiveDataInfoReq body): an
     * address whose query values are those that liveRunningStatus takes.
     */
    String liveDataInfo(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        Train t = data.train(req.get("TrainNumber").getAsString());
        if (t == null) {
            return json(obj("error", "Train " + req.get("TrainNumber").getAsString() + " not found"));
        }
        String date = req.get("date").getAsString(), from = req.get("journeyStn").getAsString();
        int fromDay = 1;
        for (RailwayData.Stop stop : t.stops) {
            fromDay = stop.code.equals(from) ? stop.day : fromDay;
        }
        // Lower-case hex, so that no class code (1A, 2S, ...) appears in the reply.
        String id = Integer.toHexString((t.number + date + from).hashCode());
        String url = "https://whereismytrain.in/cache/live_status?train_no=" + t.number + "&lang=en&date=" + date
                + "&appVersion=1&from_day=" + fromDay + "&cellinfo=&sb_version=1&from=" + from
                + "&to=" + t.stops.get(t.stops.size() - 1).code + "&user=stand-in&qid=q" + id + "&w_uuid=w" + id;
        return json(obj("headers", obj("userAgent", "stand-in"),
                "sessionParams", obj("randomUserUpdate", id, "userAgent", "stand-in"),
                "isImage", false, "parameters", null, "pair", null, "url", url));
    }

    /** Where the run that started on date (dd-MM-yyyy, yyyy-MM-dd, dd-MMM-yyyy or yyyyMMdd) is now (RunningRootWi). */
    String liveRunningStatus(Map<String, String> q) {
        Train t = data.train(q.get("train_no"));
        if (t == null) {
            return json(obj("error", "Train " + q.get("train_no") + " not found"));
        }
        LocalDate start = date(q.getOrDefault("date", ""), "dd-MM-yyyy", "yyyy-MM-dd", "dd-MMM-yyyy", "yyyyMMdd");
        if (!RailwayData.runs(t, start)) {
            return json(obj("error", "Train " + t.number + " does not start on " + start.format(DMY)));
        }
        Disruption x = data.disruption(t, start);
        boolean cancelled = x != null && x.type.equals("EC");
        LocalDateTime now = now();
        int last = t.stops.size() - 1, cur = Math.max(0, reached(t, start, cancelled, now));
        List<Object> days = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            int d = RailwayData.delay(t, start, i);
            LocalDateTime schArr = at(start, arrMin(t, i)), schDep = at(start, depMin(t, i));
            LocalDateTime arr = schArr.plusMinutes(d), dep = schDep.plusMinutes(d);
            Station s = data.station(t.stops.get(i).code);
            days.add(obj("station_code", t.stops.get(i).code, "sch_arrival_date", schArr.format(DMY),
                    "sch_arrival_time", hhmm(arrMin(t, i)), "sch_departure_date", schDep.format(DMY),
                    "sch_departure_time", hhmm(depMin(t, i)), "actual_arrival_date", arr.format(DMY),
                    "actual_arrival_time", hhmm(arrMin(t, i) + d), "actual_departure_date", dep.format(DMY),
                    "actual_departure_time", hhmm(depMin(t, i) + d), "delay_in_departure", String.valueOf(d),
                    "departed", String.valueOf(!cancelled && i < last && !dep.isAfter(now)),
                    "distance", String.valueOf(t.stops.get(i).km), "platform", t.stops.get(i).pf,
                    "lat", s == null ? "" : s.Latitude, "lng", s == null ? "" : s.Longitude));
        }
        Map<String, Object> reply = obj("train_name", t.name, "curStn", t.stops.get(cur).code,
                "lastUpdated", updated(t, start, cancelled, now),
                "delay", String.format(Locale.US, "%.1f", cancelled ? 0.0 : RailwayData.delay(t, start, cur)),
                "departed", String.valueOf(reached(t, start, cancelled, now) >= 0), "distance", String.valueOf(t.stops.get(cur).km),
                "start_date", start.format(DMY), "source_station", t.stops.get(0).code,
                "destination_station", t.stops.get(last).code, "qid", q.get("qid"), "w_uuid", q.get("w_uuid"),
                "days_schedule", days);
        if (x != null) {
            reply.put("cancelled_info", obj("error_code", x.type.equals("ED") ? "2" : "1",
                    "fully_cancelled", String.valueOf(cancelled), "source_station", t.stops.get(x.from).code,
                    "destination_station", t.stops.get(x.to).code));
        }
        return json(reply);
    }

    /** The last stop that the run which started on start has reached by now; -1 before it starts or when cancelled. */
    private static int reached(Train t, LocalDate start, boolean cancelled, LocalDateTime now) {
        int cur = -1;
        for (int i = 0; i < t.stops.size() && !cancelled; i++) {
            cur = at(start, arrMin(t, i) + RailwayData.delay(t, start, i)).isAfter(now) ? cur : i;
        }
        return cur;
    }

    /** When the run was last seen ("dd-MM-yyyy HH:mm"): leaving or reaching its last stop reached, else now. */
    private static String updated(Train t, LocalDate start, boolean cancelled, LocalDateTime now) {
        int cur = reached(t, start, cancelled, now), d = cur < 0 ? 0 : RailwayData.delay(t, start, cur);
        LocalDateTime seen = cur < 0 ? now : at(start, arrMin(t, cur) + d);
        if (cur >= 0 && cur < t.stops.size() - 1 && !at(start, depMin(t, cur) + d).isAfter(now)) {
            seen = at(start, depMin(t, cur) + d);
        }
        return seen.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm", Locale.US));
    }

    /** The running status of the run that started on start, in LiveStatusRootixi's data. */
    private Map<String, Object> running(Train t, LocalDate start) {
        Disruption x = data.disruption(t, start);
        boolean cancelled = x != null && x.type.equals("EC");
        LocalDateTime now = now();
        int cur = Math.max(0, reached(t, start, cancelled, now));
        List<Object> stations = new ArrayList<>();
        for (int i = 0; i < t.stops.size(); i++) {
            int d = RailwayData.delay(t, start, i);
            stations.add(obj("stnCode", t.stops.get(i).code, "schArrTime", hhmm(arrMin(t, i)),
                    "schDepTime", hhmm(depMin(t, i)), "actArr", hhmm(arrMin(t, i) + d),
                    "actDep", hhmm(depMin(t, i) + d), "delayArr", String.valueOf(d),
                    "distance", String.valueOf(t.stops.get(i).km), "platformArray", List.of(t.stops.get(i).pf)));
        }
        Map<String, Object> status = obj("curStn", t.stops.get(cur).code, "lastUpdated",
                updated(t, start, cancelled, now), "totalLateMins",
                String.valueOf(cancelled ? 0 : RailwayData.delay(t, start, cur)), "stations", stations);
        if (x != null) {
            status.put("cncldFrmStn", t.stops.get(x.from).code);
            status.put("cncldToStn", t.stops.get(x.to).code);
            status.put("idMsg", x.type.equals("ED") ? "2" : "1");
        }
        return status;
    }

    // ---- service 3: train route and availability -------------------------------------------------

    /** Train details and stops (LiveStatusRootixi); key must be service 3's key. */
    String trainRoute(Map<String, String> q) {
        if (!StandIn.get("string.4").equals(q.get("key"))) {
            return json(obj("errors", obj("message", "Invalid API key"), "data", null));
        }
        Train t = data.train(q.get("trainNo"));
        if (t == null) {
            return json(obj("errors", obj("message", "Train not found"), "data", null));
        }
        int last = t.stops.size() - 1;
        List<String> classes = new ArrayList<>();
        for (String cls : t.classes) {
            classes.add(cls.matches("\\d[A-Z]") ? cls.substring(1) + cls.charAt(0) : cls);
        }
        String origin = t.stops.get(0).code, destination = t.stops.get(last).code;
        Map<String, Object> info = obj("code", t.number, "localName", t.name, "doo", runningDays(t),
                "orgDepart", hhmm(depMin(t, 0)), "destArrive", hhmm(arrMin(t, last)), "trainClassTypes", classes,
                "trainType", t.type, "origin", obj("code", origin, "localName", data.name(origin)),
                "destination", obj("code", destination, "localName", data.name(destination)),
                "traits", new ArrayList<>());
        List<Object> schedules = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            schedules.add(obj("ifHalts", true, "orgDepart", hhmm(depMin(t, i)), "dstArrive", hhmm(arrMin(t, i)),
                    "distance", String.valueOf(t.stops.get(i).km),
                    "dayOfArrival", String.valueOf(arrMin(t, i) / 1440 + 1),
                    "dayOfDeparture", String.valueOf(depMin(t, i) / 1440 + 1),
                    "halt", (depMin(t, i) - arrMin(t, i)) + "m", "platform", t.stops.get(i).pf,
                    "destination", place(t.stops.get(i).code)));
            // Stations passed before the next halt, at times in proportion to their distance
            for (Map.Entry<String, Integer> p : (i < last ? data.passed(t, i) : Map.<String, Integer>of()).entrySet()) {
                int m = depMin(t, i) + (arrMin(t, i + 1) - depMin(t, i)) * (p.getValue() - t.stops.get(i).km)
                        / (t.stops.get(i + 1).km - t.stops.get(i).km);
                schedules.add(obj("ifHalts", false, "orgDepart", hhmm(m), "dstArrive", hhmm(m),
                        "distance", String.valueOf(p.getValue()), "dayOfArrival", String.valueOf(m / 1440 + 1),
                        "dayOfDeparture", String.valueOf(m / 1440 + 1), "halt", "0m", "platform", "",
                        "destination", place(p.getKey())));
            }
        }
        Map<String, Object> payload = obj("info", info);
        LocalDate today = now().toLocalDate();
        if (!"false".equals(q.get("schedule"))) {
            payload.put("schedules", schedules);
        } else if (RailwayData.runs(t, today)) {
            payload.putAll(running(t, today));
        } else {
            return json(obj("errors", obj("message", "Train " + t.number + " does not start on " + today.format(DMY)),
                    "data", null));
        }
        return json(obj("errors", null, "data", payload));
    }

    /** A station of a schedule entry (LiveStatusRootixi's destination). */
    private Map<String, Object> place(String code) {
        Station s = data.station(code);
        return obj("code", code, "localName", data.name(code),
                "latitude", s == null ? "0" : s.Latitude, "longitude", s == null ? "0" : s.Longitude,
                "freeWifi", String.valueOf(data.callingTrains(code) >= 3));
    }

    /** Availability of each class of each train from originCode to destinationCode, on its next run from travelDate. */
    String availability(Map<String, String> q) {
        if (!StandIn.get("string.4").equals(q.get("apiKey"))) {
            return json(obj("data", new LinkedHashMap<>(), "metadata", obj("error", "Invalid API key")));
        }
        LocalDateTime now = now();
        LocalDate date = date(q.getOrDefault("travelDate", ""), "ddMMyyyy");
        String quota = q.getOrDefault("quota", "GN");
        Map<String, Object> trains = new LinkedHashMap<>();
        for (Leg leg : data.legs(q.get("originCode"), q.get("destinationCode"))) {
            // The next run from the station that has not left yet
            LocalDate day = RailwayData.nextDeparture(leg.t, leg.from, date);
            while (at(RailwayData.startFor(leg.t, leg.from, day), depMin(leg.t, leg.from)).isBefore(now)) {
                day = RailwayData.nextDeparture(leg.t, leg.from, day.plusDays(1));
            }
            Map<String, Object> classes = new LinkedHashMap<>();
            for (String cls : leg.t.classes) {
                String status = RailwayData.availability(leg.t, leg.from, cls, quota, day, now);
                long checked = now.minusMinutes(RailwayData.hash("checked", leg.t.number, cls, day) % 90)
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                classes.put(cls, obj("a", status, "p", RailwayData.chance(status), "t", checked));
            }
            trains.put(leg.t.number, classes);
        }
        return json(obj("data", trains, "metadata", obj("quota", quota, "travelDate", date.format(DMY))));
    }

    // ---- service 4: PNR --------------------------------------------------------------------------

    /** A booking's status (PNRRootGo), waitlist moving up as the journey nears; key must be service 4's key. */
    String pnr(Map<String, String> q) {
        if (!StandIn.get("string.5").equals(q.get("key"))) {
            return json(obj("error", "Invalid API key", "response", null));
        }
        Booking b = null;
        for (Booking each : data.bookings) {
            b = each.pnr.equals(q.getOrDefault("pnr", "").trim()) ? each : b;
        }
        Train t = b == null ? null : data.train(b.train);
        if (t == null) {
            return json(obj("error", "Invalid PNR number", "response", null));
        }
        int i = RailwayData.index(t, b.from), j = RailwayData.index(t, b.to);
        LocalDateTime now = now();
        LocalDate board = RailwayData.nextDeparture(t, i, now.toLocalDate().plusDays(b.daysFromToday));
        LocalDate start = RailwayData.startFor(t, i, board);
        LocalDateTime dep = at(start, depMin(t, i)), arr = at(start, arrMin(t, j));
        boolean chart = !now.isBefore(dep.minusHours(4));
        long daysLeft = Math.max(0, ChronoUnit.DAYS.between(now.toLocalDate(), board));
        double elapsed = Math.min(b.bookedDaysBefore, Math.max(0, b.bookedDaysBefore - daysLeft))
                / (double) Math.max(1, b.bookedDaysBefore);
        int h = RailwayData.hash("pnr", b.pnr), clearedByChart = 10 + h % 40;
        // Places freed by cancellations: slowly at first, most in the last days, all of them at the chart
        long cleared = chart ? clearedByChart : (long) (clearedByChart * elapsed * elapsed);
        int racBerths = RailwayData.RAC.contains(b.cls) ? 20 : 0;
        List<Object> passengers = new ArrayList<>();
        boolean confirmed = true;
        for (int k = 0; k < b.passengers.size(); k++) {
            Passenger p = b.passengers.get(k);
            String current = p.booking;
            if (!p.booking.startsWith("CNF")) {
                long place = Long.parseLong(p.booking.replaceAll("\\D", ""))
                        + (p.booking.startsWith("RAC") ? 0 : racBerths) - cleared;
                current = place <= 0 ? "CNF/" + COACH.get(b.cls) + (1 + h % 6) + "/" + (1 + (h / 7 + k) % 72)
                        : place <= racBerths ? "RAC " + place : "WL " + (place - racBerths);
            }
            confirmed &= current.startsWith("CNF");
            passengers.add(obj("name", p.name, "booking_status", p.booking, "current_status", current,
                    "passenger_serial", String.valueOf(k + 1)));
        }
        Station src = data.station(b.from);
        Disruption x = data.disruption(t, start);
        int minutes = arrMin(t, j) - depMin(t, i);
        Map<String, Object> response = obj("pnr_number", b.pnr, "train_number", t.number, "train_name", t.name,
                "class", b.cls, "journey_duration", minutes / 60 + "h " + minutes % 60 + "m",
                "source", obj("code", b.from, "name", data.name(b.from)),
                "destination", obj("code", b.to, "name", data.name(b.to)),
                "departure_date", moment(dep), "arrival_date", moment(arr),
                "ticket_status", obj("title", chart ? "Chart Prepared" : "Chart Not Prepared"),
                "passengers", passengers, "total_passengers", passengers.size(), "total_stops", String.valueOf(j - i),
                "is_chart_prepared", chart, "is_confirmed", confirmed, "is_notification_enable", false,
                "is_show_train_status", true, "train_cancelled_flag", x != null && x.type.equals("EC"),
                "expected_platfrom_no", t.stops.get(i).pf, "sourceCityName", data.name(b.from),
                "latitude", src == null ? 0 : Double.parseDouble(src.Latitude),
                "longitude", src == null ? 0 : Double.parseDouble(src.Longitude),
                "status_marks", new ArrayList<>());
        return json(obj("error", null, "response", response));
    }

    private static Map<String, Object> moment(LocalDateTime t) {
        return obj("date", t.format(DMY), "time", t.format(DateTimeFormatter.ofPattern("HH:mm")),
                "timestamp", String.valueOf(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()));
    }
}
