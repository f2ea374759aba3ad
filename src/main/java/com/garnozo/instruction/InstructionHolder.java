/*
 * Holds up to three instruction slots, each set independently, and picks one of them to run.
 * Setting a key instruction hides any batch or macro instruction that is also set, and nothing
 * clears the others.
 */
package com.garnozo.instruction;

public class InstructionHolder {

	private BatchInstruction batchInstruction;
	
	private KeyInstruction keyInstruction;
	
	private MacroInstruction macroInstruction;
	

	public BatchInstruction getBatchInstruction() {
		return batchInstruction;
	}

	public void setBatchInstruction(BatchInstruction batchInstruction) {
		this.batchInstruction = batchInstruction;
	}

	public KeyInstruction getKeyInstruction() {
		return keyInstruction;
	}

	public void setKeyInstruction(KeyInstruction keyInstruction) {
		this.keyInstruction = keyInstruction;
	}

	public MacroInstruction getMacroInstruction() {
		return macroInstruction;
	}

	public void setMacroInstruction(MacroInstruction macroInstruction) {
		this.macroInstruction = macroInstruction;
	}

	/**
	 * 按优先级（按键、批量、宏）返回已设置的指令
	 * @return 已设置的指令，都未设置时为 null
	 */
	public Executable resolveInstruction(){
		// Example: with key null and both batch and macro set, the batch instruction is returned
		// and the macro one is never reached.
		if(keyInstruction!=null){
			return keyInstruction;
		}else if(batchInstruction!=null){
			return batchInstruction;
		}else if(macroInstruction!=null){
			return macroInstruction;
		}
		return null;
	}	
	
	
	
}
