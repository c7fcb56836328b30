/* Stand-in for nexusdialog's MapFormModel (nexusdialog is not served here): form values by field name. */
package com.github.dkharrat.nexusdialog;

import java.util.HashMap;
import java.util.Map;

public class MapFormModel {
    private final Map<String, Object> values = new HashMap<>();

    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }
}
