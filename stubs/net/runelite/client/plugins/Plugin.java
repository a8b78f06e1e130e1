// Stand-in for the client's plugin framework: a plugin is installed as a Guice module of its own injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    @Inject
    protected Injector injector;

    @Override
    public void configure(Binder binder) {
    }

    public Injector getInjector() {
        return injector;
    }

    protected void startUp() throws Exception {
    }

    protected void shutDown() throws Exception {
    }
}
