package com.valtarex.lib.util;

/**
 * A pair of user name and password, updated in place by a login dialog.
 */
public class UsernamePassword {
    private String m_szUsername;
    private String m_szPassword;

    public UsernamePassword(String username, String password) {
        setUsernamePassword(username, password);
    }

    public String getUsername() {
        return m_szUsername;
    }

    public String getPassword() {
        return m_szPassword;
    }

    public void setUsernamePassword(String username, String password) {
        m_szUsername = username;
        m_szPassword = password;
    }
}
