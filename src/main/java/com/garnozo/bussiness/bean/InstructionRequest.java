/*
 * Base for typed instructions: subclasses set Type in their constructors through the protected
 * setter.
 */
package com.garnozo.bussiness.bean;

public class InstructionRequest {
    private String Type;

    public String getType() {
        return Type;
    }

    protected void setType(String type) {
        Type = type;
    }
}
