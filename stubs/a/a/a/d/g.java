package a.a.a.d;

import a.a.a.f;

import de.greenrobot.dao.query.WhereCondition;

/**
 * Stand-in for greenDAO's WhereCondition.PropertyCondition under the obfuscated name; op holds
 * the operator with its "?", e.g. ">?".
 */
public class g extends WhereCondition.PropertyCondition {

    public g(f property, String op, Object value) {
        super(property, op, value);
    }
}
