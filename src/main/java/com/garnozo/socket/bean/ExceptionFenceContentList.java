/*
 * Wraps a list of ExceptionFenceContent under the field name FenceList; the list is stored by
 * reference and stays null after the no-argument constructor.
 */
package com.garnozo.socket.bean;

import java.util.ArrayList;

public class ExceptionFenceContentList {
    private ArrayList<ExceptionFenceContent> FenceList;

    public ExceptionFenceContentList(ArrayList<ExceptionFenceContent> fenceList) {
        FenceList = fenceList;
    }

    public ExceptionFenceContentList() {
    }

    public ArrayList<ExceptionFenceContent> getFenceList() {
        return FenceList;
    }

    public void setFenceList(ArrayList<ExceptionFenceContent> fenceList) {
        FenceList = fenceList;
    }
}
