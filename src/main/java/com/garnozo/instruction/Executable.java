/*
 * Single-method contract for every instruction that InstructionHolder can resolve and run.
 */
package com.garnozo.instruction;

/**
 * 实现该接口的类，表示可以执行一个动作
 */
public interface Executable {

	public void execute();
	
}
