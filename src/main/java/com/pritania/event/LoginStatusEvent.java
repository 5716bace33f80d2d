package com.pritania.event;

public class LoginStatusEvent {
    /**
     * Carries the new login state. With no getter, subscribers only learn that the state changed.
     */
    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }
}
