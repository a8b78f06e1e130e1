// Stand-in for the client's settings framework: keeps the values set, answers the settings interfaces from them.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();
    private final EventBus eventBus;

    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
        // Posts a ConfigChanged that names no group, key or value, where RuneLite's event names
        // them; it is posted even when the value is unchanged.
        eventBus.post(new ConfigChanged());
    }

    /** Each @ConfigItem method answers the value set under its group and key, else its default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(group + "." + item.keyName());
            Class<?> returnType = method.getReturnType();
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } else if (returnType == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (returnType == int.class) {
                return Integer.parseInt(value);
            }
            // Only boolean, int and enum settings are read back here; any other return type, such
            // as String, falls to Enum.valueOf and fails.
            return Enum.valueOf((Class<Enum>) returnType, value);
        }));
    }
}
