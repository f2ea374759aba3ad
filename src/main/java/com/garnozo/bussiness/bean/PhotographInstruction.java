/*
 * Instruction whose only content is the type "Photograph", the one string
 * InstructionResponse.getFileType maps to 0.
 */
package com.garnozo.bussiness.bean;

/**
 * 摄像头指令
 */
public class PhotographInstruction extends InstructionRequest {
	public PhotographInstruction() {
		setType("Photograph");
	}
}
