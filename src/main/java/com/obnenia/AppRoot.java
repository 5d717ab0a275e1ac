/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.obnenia;

public final class AppRoot {
}
