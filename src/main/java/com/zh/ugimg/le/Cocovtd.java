/*
 * Declares an empty public class with no fields or methods.
 */
package com.zh.ugimg.le;

public class Cocovtd {
}
