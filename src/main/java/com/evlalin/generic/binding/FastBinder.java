package com.evlalin.generic.binding;

/**
 * Fast binder
 */
public class FastBinder {
}
