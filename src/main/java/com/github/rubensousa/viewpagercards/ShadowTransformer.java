package com.github.rubensousa.viewpagercards;

/**
 * Declared by MainActivity for the card pager, which nothing builds yet.
 */
public class ShadowTransformer {
}
