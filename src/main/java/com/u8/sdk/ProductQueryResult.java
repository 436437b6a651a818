package com.u8.sdk;

/**
 * One product of a store query, as handed to U8InitListener.onProductQueryResult.
 */
public class ProductQueryResult {
}
