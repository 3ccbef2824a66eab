// Stand-in of the Bukkit API for this project: holds the registered event handlers and calls them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                handlers.add(event -> {
                    if (type.isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + type.getSimpleName() + " to " + method, e);
                        }
                    }
                });
            }
        }
    }

    /** Every handler whose parameter takes the event runs, even once one has cancelled it. */
    public void callEvent(Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }
}
