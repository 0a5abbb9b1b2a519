/*
 * Holds two settings, an int setType and a String pwdType, with plain accessors. setType reads as
 * 0 and pwdType as null until they are set.
 */
package com.mirelor.chaoqijiaoyu.newbean;

public class SetPwd {
    int setType;
    String pwdType;

    @Override
    public String toString() {
        return "SetPwd{" +
                "setType=" + setType +
                ", pwdType='" + pwdType + '\'' +
                '}';
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public String getPwdType() {
        return pwdType;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }
}
