package a.a.a;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Stand-in for greenDAO's Property under the obfuscated name the XDao$Properties classes use;
 * a = eq, b = ge, c = le of de.greenrobot.dao.Property.
 */
public class f extends Property {

    public f(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }

    public WhereCondition a(Object value) {
        return eq(value);
    }

    public WhereCondition b(Object value) {
        return ge(value);
    }

    public WhereCondition c(Object value) {
        return le(value);
    }
}
