/*
 * Stand-in for the AMap SDK (not served by Maven Central): the answer to a forward geocode. The
 * client never asks for one, so it is only the parameter type of onGeocodeSearched.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {

    private GeocodeResult() {
    }
}
