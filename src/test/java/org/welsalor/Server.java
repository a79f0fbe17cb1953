package org.welsalor;


import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import org.welsalor.base.AppConfig;
import org.welsalor.stubserver.StubServer;

/**
 * Starts the server stand-in on 127.0.0.1 (any free port) and points the app's server-URL settings at it.
 * As a Robolectric plugin it also gives every test's app, before it starts, server-URL defaults on a
 * shared stand-in, so no test calls the fixed addresses the code names.
 */
public final class Server implements TestEnvironmentLifecyclePlugin {
    private static StubServer shared;

    @Override
    public void onSetupApplicationState() {
        try {
            if (shared == null) {
                shared = StubServer.start(0);
            }
            Field f = AppConfig.class.getDeclaredField("valueProvider");
            f.setAccessible(true);
            f.set(null, new AppConfig.DefaultValues() {
                @Override
                public String get(String key, String def) {
                    return key.equals("server_url") || key.equals("new_server_url") ? shared.getUrl() : def;
                }
            });
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StubServer start() throws IOException {
        StubServer server = StubServer.start(0);
        pointAt(server);
        return server;
    }

    /** A test's own server stand-in: started and pointed at before each test, stopped after it. */
    public static class Running extends ExternalResource {
        private StubServer server;

        @Override
        protected void before() throws IOException {
            server = start();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public void reply(String deviceId, String message) {
            server.reply(deviceId, message);
        }

        public void setParam(String name, String value) {
            server.setParam(name, value);
        }

        public int getStatCount(String event) {
            return server.getStatCount(event);
        }
    }

    /** Points this install (the current app data) at server. */
    public static void pointAt(StubServer server) {
        AppConfig.getInstance().putStringPref("server_url", server.getUrl());
        AppConfig.getInstance().putStringPref("new_server_url", server.getUrl());
    }

    /** Registers account (password "pw") on the app's register page; the user is then signed in. */
    public static void register(String account) throws InterruptedException {
        android.app.Activity reg = Ui.start(org.welsalor.gdbase.activity.UserRegisterActivity.class);
        Ui.fill(reg, account, "pw", "pw");
        Ui.clickText(reg, "Register");
        Ui.waitFor(() -> AppConfig.getInstance().getUser() != null);
    }

    /** Gives requests whose answer changes nothing visible time to come back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            Ui.idle();
        }
    }
}
