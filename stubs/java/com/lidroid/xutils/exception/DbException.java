// Replaces xUtils (com.lidroid.xutils) for this app: a small working replacement, written from the
// app's callers. DbException is the checked exception every DbUtils call except create/close throws.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
