// Stand-in for Forge's EventBus: only the members this mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}
    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try { m.invoke(statics ? null : target, e); }
                catch (InvocationTargetException x) { throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause()); }
                catch (IllegalAccessException x) { throw new RuntimeException(x); }
            }));
        }
    }

    @Override @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) { listeners.add(new Listener(null, (Consumer<Event>) consumer)); }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (event.isCanceled()) break;
            if (l.type != null && !l.type.isInstance(event)) continue;
            try { l.call.accept(event); }
            catch (ClassCastException x) {
                StackTraceElement[] st = x.getStackTrace();
                // Typeless listeners from addListener see every event, and a cast failure at their
                // call is swallowed; Forge resolves the event type and calls them only for
                // matches.
                if (l.type != null || st.length == 0 || !(st[0].getClassName().equals(EventBus.class.getName()) || st[0].getClassName().contains("$$Lambda"))) throw x;
            }
        }
        return event.isCanceled();
    }
}
