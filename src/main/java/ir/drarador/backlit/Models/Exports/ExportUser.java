/*
 * The reply of the account calls. It holds the User, a Google-login flag, and Result, Message and
 * a numeric Code. The tests expect Result 1 from Login for an account registered with that
 * password.
 */
package ir.drarador.backlit.Models.Exports;

import ir.drarador.backlit.Models.User;

public class ExportUser {
    private User User;
    private boolean isGoogleLogin;
    private int Result;
    private String Message;
    private int Code;

    public User getUser() {
        return User;
    }

    public boolean isGoogleLogin() {
        return isGoogleLogin;
    }

    public int getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }

    public int getCode() {
        return Code;
    }
}
