package app.codec.collect;

/**
 * Base of ByteArrays; it adds nothing.
 */
class ByteArraysBase {
}
