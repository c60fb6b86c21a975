/*
 * Stand-in for the AMap SDK (not served by Maven Central): no SDK class, the place data behind
 * the search, geocode and location stand-ins, read from pois.txt (its header gives the format).
 * The file is found on the class path, else at stubs/com/amap/api/services/core/pois.txt under
 * the working directory.
 */
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PoiData {

    /** A point farther than this from every place has no address. */
    public static final double MAX_ADDRESS_DISTANCE = 50000;

    private static final String FILE = "stubs/com/amap/api/services/core/pois.txt";
    private static List<Place> places;

    private PoiData() {
    }

    public static final class Place {
        public final String name;
        public final String address;
        public final String type;
        public final double lat;
        public final double lng;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adCode;

        /**
         * Each data line needs at least ten tab-separated fields: fewer throws
         * ArrayIndexOutOfBoundsException, and a non-numeric latitude or longitude throws
         * NumberFormatException, which the IOException handler in places() does not catch.
         */
        Place(String[] f) {
            name = f[0];
            address = f[1];
            type = f[2];
            lat = Double.parseDouble(f[3]);
            lng = Double.parseDouble(f[4]);
            province = f[5];
            city = f[6];
            cityCode = f[7];
            district = f[8];
            adCode = f[9];
        }

        public PoiItem toPoiItem() {
            return new PoiItem(name, address, new LatLonPoint(lat, lng), city, cityCode,
                    district, adCode);
        }

        /** For example 上海市徐汇区漕溪北路595号 or 浙江省杭州市西湖区龙井路1号. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + address;
        }

        public double distanceTo(double latitude, double longitude) {
            double lat1 = Math.toRadians(lat);
            double lat2 = Math.toRadians(latitude);
            double dLng = Math.toRadians(longitude - lng);
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            // Haversine distance in metres; min(1, …) keeps rounding from pushing asin out of its
            // domain.
            return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
        }
    }

    public static synchronized List<Place> places() {
        if (places == null) {
            List<Place> list = new ArrayList<Place>();
            try (InputStream in = open()) {
                BufferedReader reader =
                        new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        list.add(new Place(line.split("\t")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the AMap place data " + FILE, e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    private static InputStream open() throws IOException {
        InputStream in = PoiData.class.getResourceAsStream("pois.txt");
        return in != null ? in : new FileInputStream(FILE);
    }

    /** The nearest place within MAX_ADDRESS_DISTANCE, or null. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = MAX_ADDRESS_DISTANCE;
        for (Place place : places()) {
            double d = place.distanceTo(lat, lng);
            // Because the test is <=, a later place at an equal distance replaces an earlier one.
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The places within radius metres, nearest first. */
    public static List<Place> within(final double lat, final double lng, double radius) {
        List<Place> found = new ArrayList<Place>();
        for (Place place : places()) {
            if (place.distanceTo(lat, lng) <= radius) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
        return found;
    }
}
