/*
 * Declares a Serializable response type with no fields or methods.
 */
package com.talrilix.okhttp.response;

import java.io.Serializable;

public class DiscountUseResponse implements Serializable {

}
