/*
 * Runs LoginModel.login off the calling thread with the account, password and hashing flag it was
 * given. login prepares a looper on its own thread, so each attempt needs a new LoginThread.
 */
package com.obnenia.model;

final class LoginThread extends Thread {
    final LoginModel owner;
    private final String account;
    private final String password;
    private final boolean autoLogin;

    LoginThread(LoginModel owner, String account, String password, boolean autoLogin) {
        super();
        this.owner = owner;
        this.account = account;
        this.password = password;
        this.autoLogin = autoLogin;
    }

    @Override
    public final void run() {
        this.owner.login(this.account, this.password, this.autoLogin);
    }
}
