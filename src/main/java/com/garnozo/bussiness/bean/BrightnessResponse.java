/*
 * Instruction response carrying a brightness percent. The constructor presets the inherited type,
 * which the public setType can still overwrite.
 */
package com.garnozo.bussiness.bean;

public class BrightnessResponse extends InstructionResponse {
    private int percent;

    public BrightnessResponse() {
        setType("brightess_response");
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
