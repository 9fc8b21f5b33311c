/*
 * Holds a username and password set only through the constructor; no accessors are declared.
 */
package com.fenrorix.common.api.bean.param;

import java.io.Serializable;

public class AccountParam implements Serializable {
    private String username;
    private String password;

    public AccountParam(String username, String password)
    {
        this.username = username;
        this.password = password;
    }
}
