/*
 * Subclasses the platform Application class without adding anything, so it behaves like the
 * default one.
 */
package com.zh.ugimg.le;

public class Application extends android.app.Application {
}
