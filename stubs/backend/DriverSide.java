// Stand-in for the drivers' side of the product's backend (the driver app and dispatch), which
// can't be reached here: the calls a driver's app makes on an order, with the drivers seeded from
// drivers.json. Tests call them in-process (BackendServer.driverAccepts ...); a run calls them over
// POST /driver/<orderId>/<step> with step accept (?ucode=), depart, arrive, start, finish (?km=&wait=)
// or cancel (?by=dispatch). Nothing moves by itself.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import backend.Api.Reply;

final class DriverSide {

    private final Store store;
    private final Orders orders;
    private final Payments payments;

    DriverSide(Store store, Orders orders, Payments payments) {
        this.store = store;
        this.orders = orders;
        this.payments = payments;
    }

    /**
     * A driver takes a waiting order: the appointed driver, else the given ucode, else the
     * nearest free driver of the order's category (of any category when none is free). A bonus
     * is paid from the balance when the order may use it and the balance covers it (state 11);
     * else the order waits for the bonus to be paid (state 14, within the offer's minutes).
     */
    String accept(String orderId, String ucode) {
        synchronized (orders) {
            Orders.Order o = orders.get(orderId);
            if (o == null) {
                return "订单不存在";
            }
            if (o.state != Orders.SUBMITTED) {
                return "订单当前状态不能接单";
            }
            Store.Driver d = pick(o, ucode);
            if (d == null) {
                return ucode == null ? "附近没有空闲司机" : "司机不存在或正在服务中";
            }
            o.driverUcode = d.ucode;
            o.driverLat = d.latitude;
            o.driverLng = d.longitude;
            o.acceptedAt = System.currentTimeMillis();
            int state = Orders.ACCEPTED;
            int owed = o.bonus - o.bonusPaid;
            if (owed > 0) {
                Store.User u = store.findUser(o.customerId, null);
                synchronized (store) {
                    if (o.useBalance && u != null && u.balanceFen >= owed * 100L) {
                        u.balanceFen -= owed * 100L;
                        o.bonusPaid += owed;
                        o.balanceAmount += owed;
                        payments.record(o.customerId, owed * 100L, false, Payments.BALANCE, "司机赏金");
                    } else {
                        state = Orders.PAY_BONUS;
                        int minutes = 10;
                        try {
                            minutes = Integer.parseInt(o.limitTime);
                        } catch (RuntimeException ignored) {
                            // no offer time given: ten minutes
                        }
                        o.bonusDeadline = o.acceptedAt + minutes * 60000L;
                    }
                }
            }
            orders.setState(o, state);
            return null;
        }
    }

    private Store.Driver pick(Orders.Order o, String ucode) {
        String wanted = o.appointedUcode != null ? o.appointedUcode : ucode;
        if (wanted != null) {
            Store.Driver d = orders.driver(wanted);
            return d == null || orders.busy(d.ucode) ? null : d;
        }
        Store.Driver best = null;
        Store.Driver bestAny = null;
        for (Store.Driver d : store.drivers) {
            if (orders.busy(d.ucode)) {
                continue;
            }
            double km = Api.distanceKm(o.lat, o.lng, d.latitude, d.longitude);
            if (bestAny == null || km < Api.distanceKm(o.lat, o.lng, bestAny.latitude, bestAny.longitude)) {
                bestAny = d;
            }
            if (d.driverLevel == o.orderSubType
                    && (best == null || km < Api.distanceKm(o.lat, o.lng, best.latitude, best.longitude))) {
                best = d;
            }
        }
        return best != null ? best : bestAny;
    }

    /** The driver of an accepted order sets off for the pickup point (state 23). */
    String depart(String orderId) {
        synchronized (orders) {
            Orders.Order o = orders.get(orderId);
            if (o == null) {
                return "订单不存在";
            }
            if (o.state != Orders.ACCEPTED) {
                return "订单当前状态不能出发";
            }
            orders.setState(o, Orders.ON_THE_WAY);
            return null;
        }
    }

    /** The driver is at the pickup point (state 20). */
    String arrive(String orderId) {
        synchronized (orders) {
            Orders.Order o = orders.get(orderId);
            if (o == null) {
                return "订单不存在";
            }
            if (o.state != Orders.ACCEPTED && o.state != Orders.PAY_BONUS && o.state != 15
                    && o.state != Orders.ON_THE_WAY) {
                return "订单当前状态不能到达";
            }
            o.driverLat = o.lat;
            o.driverLng = o.lng;
            o.arrivedAt = System.currentTimeMillis();
            orders.setState(o, Orders.ARRIVED);
            return null;
        }
    }

    /** The drive begins (state 21). */
    String start(String orderId) {
        synchronized (orders) {
            Orders.Order o = orders.get(orderId);
            if (o == null) {
                return "订单不存在";
            }
            if (o.state != Orders.ARRIVED) {
                return "司机尚未到达";
            }
            o.beginAt = System.currentTimeMillis();
            orders.setState(o, Orders.DRIVING);
            return null;
        }
    }

    /**
     * The drive ends after km kilometres and waitMinutes of waiting at the pickup (state 22);
     * the bill is worked out from the distance and the order waits for payment (state 25); the
     * balance pays what it can of an order paid through the account (Payments.settle).
     * A negative km takes the great-circle distance to the order's destination (0 without one).
     */
    String finish(String orderId, double km, int waitMinutes) {
        synchronized (orders) {
            Orders.Order o = orders.get(orderId);
            if (o == null) {
                return "订单不存在";
            }
            if (o.state != Orders.DRIVING) {
                return "代驾尚未开始";
            }
            if (km < 0) {
                km = o.endLat == null ? 0 : Api.distanceKm(o.lat, o.lng, o.endLat, o.endLng);
            }
            o.distanceKm = Orders.round1(km);
            o.waitMinutes = Math.max(0, waitMinutes);
            o.endAt = System.currentTimeMillis();
            if (o.endLat != null) {
                o.driverLat = o.endLat;
                o.driverLng = o.endLng;
            }
            orders.setState(o, Orders.DRIVEN);
            orders.bill(o);
            orders.setState(o, Orders.UNPAID);
            payments.settle(o);
            return null;
        }
    }

    /**
     * The driver (state 41), or dispatch (45), cancels an order the driver holds before the drive
     * begins (states 11, 14, 20, 23).
     */
    String cancel(String orderId, boolean byDispatch) {
        synchronized (orders) {
            Orders.Order o = orders.get(orderId);
            if (o == null) {
                return "订单不存在";
            }
            if (o.state != Orders.ACCEPTED && o.state != Orders.PAY_BONUS && o.state != Orders.ARRIVED
                    && o.state != Orders.ON_THE_WAY) {
                return "订单当前状态不能取消";
            }
            orders.cancelForDriver(o, byDispatch ? Orders.DISPATCH_CANCELLED : Orders.DRIVER_CANCELLED);
            return null;
        }
    }

    /** POST /driver/<orderId>/<step>: the same steps over the loopback server. */
    Reply http(String path, Map<String, String> query) {
        String[] parts = path.split("/");
        if (parts.length < 4) {
            return Reply.fail(Api.BAD_REQUEST, "用法: POST /driver/<orderId>/<accept|depart|arrive|start|finish|cancel>");
        }
        String id = parts[2];
        String err;
        switch (Api.lower(parts[3])) {
            case "accept":
                err = accept(id, query.get("ucode"));
                break;
            case "depart":
                err = depart(id);
                break;
            case "arrive":
                err = arrive(id);
                break;
            case "start":
                err = start(id);
                break;
            case "finish":
                err = finish(id, number(query.get("km"), -1), (int) number(query.get("wait"), 0));
                break;
            case "cancel":
                err = cancel(id, "dispatch".equals(query.get("by")));
                break;
            default:
                return Reply.fail(Api.BAD_REQUEST, "未知操作: " + parts[3]);
        }
        if (err != null) {
            return Reply.fail(Api.BAD_REQUEST, err);
        }
        JsonObject p = new JsonObject();
        p.addProperty("ParamValue", id);
        return orders.orderDetailV2(p);
    }

    private static double number(String s, double def) {
        try {
            return s == null ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
