package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Stand-in for universal-image-loader's HashCodeFileNameGenerator under the obfuscated name; is
 * com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator.
 */
public class b_2 extends HashCodeFileNameGenerator {
}
