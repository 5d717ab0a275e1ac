package a.a.a.b;

/**
 * Stand-in for greenDAO's IdentityScopeType under the obfuscated name; a.a.a.c.a_2 maps it to
 * de.greenrobot.dao.identityscope.IdentityScopeType by name.
 */
public enum d {
    None
}
