// Stand-in for the game server's API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

/**
 * Nested maps read and written by dotted paths; a path with no value here is looked up in the
 * defaults. Item stacks in a list are kept as their type and amount.
 */
public class FileConfiguration {
	public Map<String, Object> root = new LinkedHashMap<>();
	public FileConfiguration defaults;

	public Object get(String path) {
		Object at = root;
		for (String key : path.split("\\.")) {
			at = at instanceof Map ? ((Map<?, ?>) at).get(key) : null;
		}
		return at == null && defaults != null ? defaults.get(path) : at;
	}

	// A null value removes the path
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> at = root;
		for (int i = 0; i < keys.length - 1; i++) {
			at = (Map<String, Object>) at.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		if (value instanceof List) {
			value = ((List<?>) value).stream().map(o -> o instanceof ItemStack item ? Map.of("type", item.type, "amount", item.amount) : o).toList();
		}
		if (value == null) {
			at.remove(keys[keys.length - 1]);
		} else {
			at.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number n ? n.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<?> getList(String path) {
		if (!(get(path) instanceof List<?> list)) {
			return null;
		}
		return list.stream().map(o -> o instanceof Map<?, ?> m ? new ItemStack((String) m.get("type"), (Integer) m.get("amount")) : o).toList();
	}

	public List<String> getStringList(String path) {
		List<String> out = new ArrayList<>();
		if (get(path) instanceof List<?> list) {
			list.forEach(o -> out.add(String.valueOf(o)));
		}
		return out;
	}

	// Only the top-level keys are given, as the plug-in asks for no others
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(root.keySet());
	}
}
