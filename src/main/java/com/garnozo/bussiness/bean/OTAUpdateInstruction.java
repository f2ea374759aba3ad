/*
 * Instruction with no payload beyond the type "ota_update", which its constructor sets.
 */
package com.garnozo.bussiness.bean;

public class OTAUpdateInstruction extends InstructionRequest {
    public OTAUpdateInstruction() {
        setType("ota_update");
    }
}
