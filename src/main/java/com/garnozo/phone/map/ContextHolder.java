/*
 * Keeps the Context given to its constructor; the no-argument constructor leaves it null.
 */
package com.garnozo.phone.map;

import android.content.Context;

public class ContextHolder {

    public ContextHolder() {
        
    }
    
    public ContextHolder(Context con) {
        this.context = con;
    }

    private Context context;
}
