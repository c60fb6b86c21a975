/*
 * Stand-in for the AMap SDK (not served by Maven Central): keyword search over the places of
 * pois.txt. A place matches when the keyword is part of its name, address or type, the category
 * (if any) is part of its type, and the city (if any) is its city code, district code or city
 * name. Name matches come first. Pages start at 1 (0 also means the first page). The result
 * reaches the listener on the main looper.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.category = category == null ? "" : category.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiData.Place> byName = new ArrayList<PoiData.Place>();
        List<PoiData.Place> byOther = new ArrayList<PoiData.Place>();
        String keyword = query.keyword.toLowerCase();
        if (!keyword.isEmpty() || !query.category.isEmpty()) {
            for (PoiData.Place place : PoiData.places()) {
                if (!inCity(place) || !place.type.contains(query.category)) {
                    continue;
                }
                if (place.name.toLowerCase().contains(keyword)) {
                    byName.add(place);
                } else if (place.address.toLowerCase().contains(keyword)
                        || place.type.toLowerCase().contains(keyword)) {
                    byOther.add(place);
                }
            }
        }
        byName.addAll(byOther);
        int size = Math.max(1, query.pageSize);
        int from = (Math.max(1, query.pageNum) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        for (int i = from; i < byName.size() && i < from + size; i++) {
            page.add(byName.get(i).toPoiItem());
        }
        return page;
    }

    private boolean inCity(PoiData.Place place) {
        String city = query.city;
        return city.isEmpty() || city.equals(place.cityCode) || city.equals(place.adCode)
                || place.city.startsWith(city);
    }
}
