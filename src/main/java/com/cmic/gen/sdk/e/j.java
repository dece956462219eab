/*
 * Abstract base only; each subclass decides how a() obtains its identifier.
 */
package com.cmic.gen.sdk.e;

/**
 * Base of the device identifier readers: a() gives the identifier, "" when there is none.
 */
public abstract class j {
    public abstract String a();
}
