/*
 * Handler that keeps the Context it was built with for subclasses such as AutoScrollHandler.
 */
package com.talrilix.cycleviewpager;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {
    Context context;

    public ContextHandler(Context context){
        this.context=context;
    }
}
