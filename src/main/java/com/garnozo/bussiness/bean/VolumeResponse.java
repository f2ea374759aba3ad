/*
 * Instruction response carrying a volume percent; the constructor presets the type, which the
 * public setType can still replace.
 */
package com.garnozo.bussiness.bean;

public class VolumeResponse extends InstructionResponse {
    private int percent;

    public VolumeResponse() {
        setType("volume_response");
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
