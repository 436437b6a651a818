package com.u8.sdk;

/**
 * An order, as handed to U8InitListener.onSinglePayResult.
 */
public class U8Order {
}
