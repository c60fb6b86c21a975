// Replacement for the product's backend, which can't be reached here: the customerApi actions that
// only the later-version home screen sends (is the located city served, its price-rise windows).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;

final class V2Api {

    /** The served city's late-night price rise: every night from 23:00 to 05:00, in yuan. */
    static final LocalTime NIGHT_FROM = LocalTime.of(23, 0);
    static final LocalTime NIGHT_TO = LocalTime.of(5, 0);
    static final double NIGHT_RISE = 10;

    /**
     * customerApi isOpenCity: gaodeCityName, gaodeCityCode, gaodeAdcode. 1 when any of them names
     * the served city, else 0.
     */
    Api.Reply isOpenCity(JsonObject d) {
        boolean open = Api.isServedCity(Api.str(d, "gaodeCityName")) || Api.isServedCity(Api.str(d, "gaodeCityCode"))
                || Api.isServedCity(Api.str(d, "gaodeAdcode"));
        return Api.Reply.ok(new JsonPrimitive(open ? 1 : 0));
    }

    /**
     * customerApi getAdjustPriceList: cityId. The served city's price rises of last night and
     * tonight, [{adjustPrice, adjustType, adjustIntroduce, startTime, endTime}] with the times in
     * epoch milliseconds; other cities have none.
     */
    Api.Reply adjustPrices(JsonObject d) {
        JsonArray arr = new JsonArray();
        if (Api.isServedCity(Api.str(d, "cityId"))) {
            LocalDate today = LocalDate.now(Store.ZONE);
            for (LocalDate night : new LocalDate[] {today.minusDays(1), today}) {
                ZonedDateTime from = night.atTime(NIGHT_FROM).atZone(Store.ZONE);
                ZonedDateTime to = night.plusDays(1).atTime(NIGHT_TO).atZone(Store.ZONE);
                JsonObject o = new JsonObject();
                o.addProperty("adjustPrice", NIGHT_RISE);
                o.addProperty("adjustType", "夜间加价");
                o.addProperty("adjustIntroduce", "23:00至次日05:00每单加收" + (int) NIGHT_RISE + "元");
                o.addProperty("startTime", from.toInstant().toEpochMilli());
                o.addProperty("endTime", to.toInstant().toEpochMilli());
                arr.add(o);
            }
        }
        return Api.Reply.ok(arr);
    }
}
