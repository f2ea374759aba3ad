/*
 * Wraps a list of ID strings and prints it; for example, IDs a and b give FenceContentIdBean
 * [IDList=[a, b]].
 */
package com.garnozo.socket.bean;

import java.util.ArrayList;

public class FenceContentIdBean {
    /**
     * Package-private, so classes in this package can read it directly.
     */
    ArrayList<String> IDList;

    public FenceContentIdBean(ArrayList<String> IDList) {
        this.IDList = IDList;
    }

    public FenceContentIdBean() {
    }

    public ArrayList<String> getIDList() {
        return IDList;
    }

    public void setIDList(ArrayList<String> IDList) {
        this.IDList = IDList;
    }

    @Override
    public String toString() {
        return "FenceContentIdBean [IDList=" + IDList + "]";
    }
}
