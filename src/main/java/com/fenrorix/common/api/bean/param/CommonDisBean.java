/*
 * Key and name pair plus an int pickType: the two-argument constructor leaves pickType at 0, the
 * three-argument one sets it, and setters keep all three mutable. MConstant builds its year and
 * quarter lists from these with key equal to name.
 */
package com.fenrorix.common.api.bean.param;

import java.io.Serializable;

public class CommonDisBean implements Serializable {
    private String key;
    private String name;
    private int pickType=0;

    public CommonDisBean(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public CommonDisBean(String key, String name,int pickType) {
        this.key = key;
        this.name = name;
        this.pickType=pickType;
    }

    public void setPickType(int pickType){
        this.pickType=pickType;
    }
    public int getPickType(){
        return this.pickType;
    }
    public void setKey(String key){
        this.key=key;
    }
    public String getKey(){
        return this.key;
    }
    public void setName(String name){
        this.name=name;
    }
    public String getName(){
        return this.name;
    }
}
