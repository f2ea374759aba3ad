/*
 * Response base holding a type string and an optional HttpFile; getFileType turns the type into a
 * number.
 */
package com.garnozo.bussiness.bean;

import com.garnozo.bean.HttpFile;

public class InstructionResponse extends ResponseBean{
	private String Type;
	
	 /**
	  * Returns 0 only for the exact string "Photograph", and -1 for anything else, null included.
	  */
	 public int getFileType() {
        if ("Photograph".equals(Type)) {
            return 0;
        } else {
            return -1;
        }
    }
	
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	private HttpFile mFile;

	public HttpFile getmFile() {
		return mFile;
	}

	public void setmFile(HttpFile mFile) {
		this.mFile = mFile;
	}
}
